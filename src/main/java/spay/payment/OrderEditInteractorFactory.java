/*
 * Dagger factory that builds a new GetPayOnlineUseCase on each get. It draws a BonusSource from
 * the module and a BindingEndpoint, ComponentScope, OwnerHolder and FeatureFlags from providers,
 * and it adds a new CacheInstance.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderEditInteractorFactory implements Factory {

    public final javax.inject.Provider configProvider;

    public final javax.inject.Provider flagsProvider;

    public final BpFactory module;

    public final Provider orderRepositoryProvider;

    public final Provider storeProvider;

    public OrderEditInteractorFactory(BpFactory bpFactory, Provider bindingEndpointFactory, Provider componentScope,
                                      Provider bnplScopeInstanceFactory, Provider featureFlags, K8Factory k8Factory) {
        // The field names do not match the constructor parameter names. get shows which type each
        // provider yields, for example storeProvider gives the BindingEndpoint.
        this.module = bpFactory;
        this.storeProvider = bindingEndpointFactory;
        this.configProvider = componentScope;
        this.orderRepositoryProvider = bnplScopeInstanceFactory;
        this.flagsProvider = featureFlags;
    }

    @Override
    public final Object get() {
        BonusSource paymentRepository = (BonusSource) this.module.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.storeProvider.get();
        ComponentScope componentScope = (ComponentScope) this.configProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.orderRepositoryProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.flagsProvider.get();
        // A new CacheInstance is made per get, so no two use cases from this factory share a cache
        // object.
        CacheInstance cacheInstance = new CacheInstance();
        // These four checks throw NullPointerException if a provider returned null. The module's
        // BonusSource is not checked.
        bindingEndpoint.getClass();
        componentScope.getClass();
        ownerHolder.getClass();
        featureFlags.getClass();
        // The constructor takes repository, scope, owner holder, endpoint, flags and cache, which
        // is not the order the providers are read in above.
        return new GetPayOnlineUseCase(paymentRepository, componentScope, ownerHolder, bindingEndpoint, featureFlags, cacheInstance);
    }
}

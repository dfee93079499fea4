/*
 * Dagger factory that builds a PaymentConfirmAction on each get. Its inputs are a
 * DetailOrderAction, a BindingEndpoint, FeatureFlags, a ComponentScope, a ConfirmConfig and a new
 * CacheInstance.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentConfirmActionFactory implements Factory {
    public final DetailOrderActionFactory module;
    public final Provider bindingEndpointProvider;
    public final javax.inject.Provider featureFlagsProvider;
    public final javax.inject.Provider componentScopeProvider;
    public final ConfirmConfigFactory confirmConfigFactory;

    /**
     * The providers map in order: the first to the BindingEndpoint, the second to FeatureFlags,
     * and the third to the ComponentScope.
     */
    public PaymentConfirmActionFactory(DetailOrderActionFactory detailOrderActionFactory, Provider provider, Provider provider2, Provider provider3, ConfirmConfigFactory confirmConfigFactory, CacheInstanceFactory cacheInstanceFactory) {
        this.module = detailOrderActionFactory;
        this.bindingEndpointProvider = provider;
        this.featureFlagsProvider = provider2;
        this.componentScopeProvider = provider3;
        this.confirmConfigFactory = confirmConfigFactory;
    }

    @Override
    public final Object get() {
        // Every dependency is fetched again on each call, in the order the PaymentConfirmAction
        // constructor takes them.
        DetailOrderAction detailOrderAction = (DetailOrderAction) this.module.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        ConfirmConfig confirmConfig = (ConfirmConfig) this.confirmConfigFactory.get();
        // Each action gets its own CacheInstance rather than one shared across calls.
        CacheInstance cacheInstance = new CacheInstance();
        return new PaymentConfirmAction(detailOrderAction, bindingEndpoint, featureFlags, componentScope, confirmConfig, cacheInstance);
    }
}

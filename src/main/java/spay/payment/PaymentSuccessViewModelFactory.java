/*
 * Dagger factory that, on each get call, takes seven dependencies from its providers and builds a
 * new PaymentSuccessViewModel from them. No dependency is null-checked here.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSuccessViewModelFactory implements Factory {
    public final ViewModelFactory2 factory;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider bindingEndpointProvider;
    /**
     * Fed from the paymentFlags argument and expected to yield PaymentFlags. It and
     * featureFlagsProvider are both untyped providers, so swapping them when wiring still compiles
     * but fails with ClassCastException in get.
     */
    public final dagger.internal.Provider flagsProvider;
    public final Provider featureFlagsProvider;
    public final dagger.internal.Provider ownerProvider;
    public final dagger.internal.Provider configProvider;

    public PaymentSuccessViewModelFactory(ViewModelFactory2 appScopeFactory, dagger.internal.Provider componentScope,
                                          dagger.internal.Provider bindingEndpoint, dagger.internal.Provider paymentFlags,
                                          dagger.internal.Provider featureFlags, dagger.internal.Provider owner,
                                          dagger.internal.Provider config) {
        this.factory = appScopeFactory;
        this.componentScopeProvider = componentScope;
        this.bindingEndpointProvider = bindingEndpoint;
        this.flagsProvider = paymentFlags;
        this.featureFlagsProvider = featureFlags;
        this.ownerProvider = owner;
        this.configProvider = config;
    }

    @Override
    public final Object get() {
        // Each value is cast to its expected type, and the argument order below must match the
        // PaymentSuccessViewModel constructor.
        AppScope appScope = (AppScope) factory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        PaymentFlags paymentFlags = (PaymentFlags) flagsProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        OwnerHolder owner = (OwnerHolder) ownerProvider.get();
        ConfigHolder config = (ConfigHolder) configProvider.get();

        return new PaymentSuccessViewModel(appScope, componentScope, bindingEndpoint, paymentFlags, featureFlags, owner, config);
    }
}

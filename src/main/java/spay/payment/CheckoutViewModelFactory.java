/*
 * Dependency-injection factory that builds a new CheckoutViewModel from eight dependencies on each
 * get(). module yields the AppScope, gateway (a ViewModelFactory3) yields the Navigator2, and six
 * providers supply the rest. Every value is cast and passed in the order of CheckoutViewModel's
 * constructor arguments.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModelFactory implements Factory {
    public final ViewModelFactory2 module;
    public final Provider componentScopeProvider;
    public final ViewModelFactory3 gateway;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final dagger.internal.Provider ownerHolderProvider;
    public final dagger.internal.Provider paymentFlagsProvider;
    public final dagger.internal.Provider configHolderProvider;
    public final Provider featureFlagsProvider;

    public CheckoutViewModelFactory(
            ViewModelFactory2 sdkComponentManager,
            dagger.internal.Provider composite,
            ViewModelFactory3 errorMapper,
            dagger.internal.Provider bnplApi,
            dagger.internal.Provider paymentConfigHolder,
            dagger.internal.Provider useCaseRegistry,
            dagger.internal.Provider repository,
            dagger.internal.Provider sessionIdProvider
    ) {
        // Assignment is positional and the parameter names differ from the fields: errorMapper
        // becomes gateway, bnplApi bindingEndpointProvider, paymentConfigHolder
        // ownerHolderProvider, useCaseRegistry paymentFlagsProvider, repository
        // configHolderProvider and sessionIdProvider featureFlagsProvider.
        this.module = sdkComponentManager;
        this.componentScopeProvider = composite;
        this.gateway = errorMapper;
        this.bindingEndpointProvider = bnplApi;
        this.ownerHolderProvider = paymentConfigHolder;
        this.paymentFlagsProvider = useCaseRegistry;
        this.configHolderProvider = repository;
        this.featureFlagsProvider = sessionIdProvider;
    }

    public final Object get() {
        // All eight lookups run before construction, so a provider that returns the wrong type
        // throws ClassCastException and no view model is built.
        AppScope appScope = (AppScope) module.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        Navigator2 navigator2 = (Navigator2) gateway.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) ownerHolderProvider.get();
        PaymentFlags paymentFlags = (PaymentFlags) paymentFlagsProvider.get();
        ConfigHolder configHolder = (ConfigHolder) configHolderProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        return new CheckoutViewModel(
                appScope,
                componentScope,
                navigator2,
                bindingEndpoint,
                ownerHolder,
                paymentFlags,
                configHolder,
                featureFlags
        );
    }
}

/*
 * Dagger factory that, on each get call, takes nine dependencies from its providers and a
 * ScreenArgs from the ScreenArgsFactory, then builds a new OrderViewModel from them. A new view
 * model and a new ScreenArgs are built on each call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModelFactory implements Factory {
    public final ViewModelFactory2 factory;
    public final Provider componentScopeProvider;
    public final Provider featureFlagsProvider;
    public final dagger.internal.Provider ownerProvider;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final Provider preferencesProvider;
    public final dagger.internal.Provider paymentFlagsProvider;
    public final dagger.internal.Provider configProvider;
    public final dagger.internal.Provider sessionPairProvider;
    /**
     * Held as the concrete factory type rather than as a provider. Its get builds a new ScreenArgs
     * from its own five providers and checks each of them for null.
     */
    public final ScreenArgsFactory screenArgsFactory;

    public OrderViewModelFactory(ViewModelFactory2 appScopeFactory, dagger.internal.Provider componentScope,
                                 dagger.internal.Provider featureFlags, dagger.internal.Provider owner,
                                 dagger.internal.Provider bindingEndpoint, dagger.internal.Provider preferences,
                                 dagger.internal.Provider paymentFlags, dagger.internal.Provider config,
                                 dagger.internal.Provider sessionPair, ScreenArgsFactory screenArgs) {
        this.factory = appScopeFactory;
        this.componentScopeProvider = componentScope;
        this.featureFlagsProvider = featureFlags;
        this.ownerProvider = owner;
        this.bindingEndpointProvider = bindingEndpoint;
        this.preferencesProvider = preferences;
        this.paymentFlagsProvider = paymentFlags;
        this.configProvider = config;
        this.sessionPairProvider = sessionPair;
        this.screenArgsFactory = screenArgs;
    }

    @Override
    public final Object get() {
        // Each cast must match what its provider yields, and a mismatched binding fails here with
        // ClassCastException. Most constructor parameters are untyped providers, so passing them
        // in the wrong order still compiles and only fails here.
        AppScope appScope = (AppScope) factory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        OwnerHolder owner = (OwnerHolder) ownerProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        Preferences2 preferences = (Preferences2) preferencesProvider.get();
        PaymentFlags paymentFlags = (PaymentFlags) paymentFlagsProvider.get();
        ConfigHolder config = (ConfigHolder) configProvider.get();
        SessionPair sessionPair = (SessionPair) sessionPairProvider.get();
        ScreenArgs screenArgs = (ScreenArgs) screenArgsFactory.get();

        // The argument order must match the OrderViewModel constructor. Feature flags, component
        // scope, owner and payment flags also reach ScreenArgs, which gets them through its own
        // providers.
        return new OrderViewModel(appScope, componentScope, featureFlags, owner, bindingEndpoint, preferences,
                paymentFlags, config, sessionPair, screenArgs);
    }
}

/*
 * Dagger factory that resolves feature flags, preferences, config provider and app config from
 * their providers and builds a new AuthFlowHandler on every get() call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthFlowHandlerFactory implements Factory<AuthFlowHandler> {
    public final Provider appConfigProvider;
    public final dagger.internal.Provider configProvider;
    public final Provider featureFlagsProvider;
    public final Provider preferences2Provider;

    /**
     * Providers are taken by position (flags, preferences, config, then app config); swapping
     * arguments at the call site feeds wrong types to the casts in get().
     */
    public AuthFlowHandlerFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4) {
        this.featureFlagsProvider = provider;
        this.preferences2Provider = provider2;
        this.configProvider = provider3;
        this.appConfigProvider = provider4;
    }

    @Override
    public AuthFlowHandler get() {
        // Each cast throws ClassCastException if a provider yields another type.
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        Preferences2 preferences2 = (Preferences2) this.preferences2Provider.get();
        ConfigProvider configProvider2 = (ConfigProvider) this.configProvider.get();
        AppConfig appConfig = (AppConfig) this.appConfigProvider.get();

        return new AuthFlowHandler(featureFlags, preferences2, configProvider2, appConfig);
    }
}

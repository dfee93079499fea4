/*
 * Dagger factory that builds a new BonusPaymentResetter from a bonus source, a config provider and
 * feature flags on each get() call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusPaymentResetterFactory implements Factory<BonusPaymentResetter> {
    public final AppModule appModule;
    public final Provider configProvider;
    public final javax.inject.Provider featureFlagsProvider;

    /**
     * The first provider supplies the config provider and the second supplies the feature flags.
     */
    public BonusPaymentResetterFactory(AppModule appModule, Provider provider, Provider provider2) {
        this.appModule = appModule;
        this.configProvider = provider;
        this.featureFlagsProvider = provider2;
    }

    @Override
    public BonusPaymentResetter get() {
        // The app module serves as the bonus source, and its result is cast to BonusSource.
        BonusSource bonusSource = (BonusSource) this.appModule.get();
        ConfigProvider configProvider2 = (ConfigProvider) this.configProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();

        return new BonusPaymentResetter(bonusSource, configProvider2, featureFlags);
    }
}

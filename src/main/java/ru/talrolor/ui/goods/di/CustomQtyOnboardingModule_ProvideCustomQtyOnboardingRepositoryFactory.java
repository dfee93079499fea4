/*
 * Builds the repository for the custom-quantity onboarding by combining an onboarding data source
 * with the toggles repository. Both come from typed providers, and both are read again on every
 * get() call, which returns a new CustomQtyOnboardingRepositoryImpl.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.catalog.datasource.OnboardingCustomQtyDataSource;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.goods.integration.CustomQtyOnboardingRepositoryImpl;

public final class CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory implements Factory {
    public final Provider<OnboardingCustomQtyDataSource> onboardingCustomQtyDataSourceProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    /**
     * Both providers are plain Providers rather than DelegateFactory instances, so they can be
     * handed in fully wired.
     */
    public CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory(CustomQtyOnboardingModule module, Provider<OnboardingCustomQtyDataSource> onboardingCustomQtyDataSourceProvider, Provider<TogglesRepository> togglesRepositoryProvider) {
        this.onboardingCustomQtyDataSourceProvider = onboardingCustomQtyDataSourceProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The data source is read first and the toggles repository second, matching the argument
        // order of CustomQtyOnboardingRepositoryImpl.
        OnboardingCustomQtyDataSource onboardingCustomQtyDataSource = this.onboardingCustomQtyDataSourceProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        // Swapping these two arguments would not compile, since the parameters have distinct
        // types.
        return new CustomQtyOnboardingRepositoryImpl(onboardingCustomQtyDataSource, togglesRepository);
    }
}

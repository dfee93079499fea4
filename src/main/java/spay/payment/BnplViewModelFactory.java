/*
 * Dagger factory that pulls scope, app config, owner holder, config provider, feature flags and a
 * page-title fetcher from its sources. It constructs a new BnplViewModel on each get() call,
 * passing them in that order.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BnplViewModelFactory implements Factory<BnplViewModel> {
    public final AppComponent appComponent;
    public final Provider appConfigProvider;
    public final dagger.internal.Provider configProvider;
    public final dagger.internal.Provider ownerHolderProvider;
    public final Provider featureFlagsProvider;
    public final PageTitleFetcherFactory pageTitleFetcherFactory;

    /**
     * The four plain providers map, in order, to app config, owner holder, config provider and
     * feature flags; the app component and page-title factory are passed separately.
     */
    public BnplViewModelFactory(AppComponent appComponent, dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, PageTitleFetcherFactory pageTitleFetcherFactory) {
        this.appComponent = appComponent;
        this.appConfigProvider = provider;
        this.ownerHolderProvider = provider2;
        this.configProvider = provider3;
        this.featureFlagsProvider = provider4;
        this.pageTitleFetcherFactory = pageTitleFetcherFactory;
    }

    @Override
    public BnplViewModel get() {
        // The app component itself serves as the scope source, and its result must be an AppScope.
        AppScope appScope = (AppScope) this.appComponent.get();
        AppConfig appConfig = (AppConfig) this.appConfigProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerHolderProvider.get();
        ConfigProvider configProvider = (ConfigProvider) this.configProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        // The fetcher comes from its own factory rather than from a provider.
        PageTitleFetcher pageTitleFetcher = (PageTitleFetcher) this.pageTitleFetcherFactory.get();

        return new BnplViewModel(appScope, appConfig, ownerHolder, configProvider, featureFlags, pageTitleFetcher);
    }
}

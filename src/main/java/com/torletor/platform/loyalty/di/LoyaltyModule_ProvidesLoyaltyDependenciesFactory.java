/*
 * Assembles the loyalty feature's dependency bundle for Dagger. The constructor stores
 * twenty-three providers, and get() resolves each of them in turn and packs the results into a new
 * LoyaltyDependenciesImpl. The factory keeps no built instance, so every get() call re-queries all
 * providers and returns a fresh bundle; any sharing between bundles comes from how those providers
 * are scoped. Router and logger arrive as DelegateFactory instances, which Dagger uses to break
 * dependency cycles, so their delegates must be set before get() runs.
 */
package com.torletor.platform.loyalty.di;

import android.content.Context;

import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository;
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.loyalty.datasources.AchievementsDataSource;
import com.torletor.platform.loyalty.datasources.CategoriesDataSource;
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource;
import com.torletor.platform.loyalty.datasources.TutorialDataSource;
import com.torletor.platform.loyalty.tutorial.ShowFaqToggle;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;

/**
 * Implements Factory as a raw type, so get() returns Object and callers cast the result to the
 * dependencies type they expect.
 */
public final class LoyaltyModule_ProvidesLoyaltyDependenciesFactory implements Factory {
    public final Provider<AchievementsDataSource> achievementsDataSourceProvider;
    public final Provider<AchievementsOnboardRepository> achievementsOnboardRepositoryProvider;
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<LoyaltyAnalytics> analyticsProvider;
    public final Provider<AppVersion> appVersionProvider;
    public final Provider<ApplicationType> applicationTypeProvider;
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<CategoriesDataSource> categoriesDataSourceProvider;
    public final Provider<CategoriesSelectionResultRepository> categoriesSelectionResultRepositoryProvider;
    /**
     * Wrapped in Optional, so the bundle and its users must handle an absent middleware factory as
     * an empty Optional rather than as null.
     */
    public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<LoyaltyLimitsRemoteDataSource> loyaltyLimitsRemoteDataSourceProvider;
    public final Provider<Router> routerProvider;
    public final Provider<ShowFaqToggle> showFaqToggleProvider;
    public final Provider<SubscriptionEntryAnalytics> subscriptionEntryAnalyticsProvider;
    public final Provider<SubscriptionEntryOpener> subscriptionEntryOpenerProvider;
    public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;
    public final Provider<TabBarFadeManagementRepository> tabBarFadeManagementRepositoryProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<TutorialDataSource> tutorialDataSourceProvider;

    /**
     * The parameters come in a different order from the field declarations and are matched by
     * position, so the component must pass them in exactly this order; the raw Provider parameters
     * are assigned to the typed fields without any check.
     */
    public LoyaltyModule_ProvidesLoyaltyDependenciesFactory(
        Provider analyticsProvider,
        DelegateFactory routerProvider,
        Provider dispatchersProvider,
        DelegateFactory loggerProvider,
        Provider contextProvider,
        Provider categoriesDataSourceProvider,
        Provider tutorialDataSourceProvider,
        Provider achievementsDataSourceProvider,
        Provider appVersionProvider,
        Provider showFaqToggleProvider,
        Provider togglesRepositoryProvider,
        Provider loyaltyLimitsRemoteDataSourceProvider,
        Provider achievementsOnboardRepositoryProvider,
        Provider tabBarFadeManagementRepositoryProvider,
        AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
        Provider brandConfigProvider,
        Provider categoriesSelectionResultRepositoryProvider,
        Provider globalSnackbarNotificatorProvider,
        Provider addressesServiceProvider,
        Provider subscriptionEntryOpenerProvider,
        Provider subscriptionStatusRuntimeProvider,
        DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
        Provider subscriptionEntryAnalyticsProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        // Keeps the DelegateFactory itself, not its target, so a delegate that is set later during
        // component setup is still used when get() resolves the router.
        this.routerProvider = routerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.categoriesDataSourceProvider = categoriesDataSourceProvider;
        this.tutorialDataSourceProvider = tutorialDataSourceProvider;
        this.achievementsDataSourceProvider = achievementsDataSourceProvider;
        this.appVersionProvider = appVersionProvider;
        this.showFaqToggleProvider = showFaqToggleProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loyaltyLimitsRemoteDataSourceProvider = loyaltyLimitsRemoteDataSourceProvider;
        this.achievementsOnboardRepositoryProvider = achievementsOnboardRepositoryProvider;
        this.tabBarFadeManagementRepositoryProvider = tabBarFadeManagementRepositoryProvider;
        // Takes a concrete generated factory rather than a generic provider, so only that factory
        // can fill this slot.
        this.applicationTypeProvider = applicationTypeProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.categoriesSelectionResultRepositoryProvider = categoriesSelectionResultRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.subscriptionEntryOpenerProvider = subscriptionEntryOpenerProvider;
        this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
        this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
        this.subscriptionEntryAnalyticsProvider = subscriptionEntryAnalyticsProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each provider is queried exactly once per call and in this fixed order, so any side
        // effects of building a dependency happen in this sequence.
        LoyaltyAnalytics analytics = this.analyticsProvider.get();
        Router router = this.routerProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        // Like the router, the logger comes through a DelegateFactory, which throws
        // IllegalStateException if its delegate has not been set yet.
        LentaLogger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        CategoriesDataSource categoriesDataSource = this.categoriesDataSourceProvider.get();
        TutorialDataSource tutorialDataSource = this.tutorialDataSourceProvider.get();
        AchievementsDataSource achievementsDataSource = this.achievementsDataSourceProvider.get();
        // App version and application type are resolved but not passed on to the dependencies
        AppVersion appVersion = this.appVersionProvider.get();
        ShowFaqToggle showFaqToggle = this.showFaqToggleProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        LoyaltyLimitsRemoteDataSource loyaltyLimitsRemoteDataSource = this.loyaltyLimitsRemoteDataSourceProvider.get();
        AchievementsOnboardRepository achievementsOnboardRepository = this.achievementsOnboardRepositoryProvider.get();
        TabBarFadeManagementRepository tabBarFadeManagementRepository = this.tabBarFadeManagementRepositoryProvider.get();
        ApplicationType applicationType = this.applicationTypeProvider.get();
        BrandConfigProvider brandConfig = this.brandConfigProvider.get();
        CategoriesSelectionResultRepository categoriesSelectionResultRepository = this.categoriesSelectionResultRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = this.globalSnackbarNotificatorProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        SubscriptionEntryOpener subscriptionEntryOpener = this.subscriptionEntryOpenerProvider.get();
        SubscriptionStatusRuntime subscriptionStatusRuntime = this.subscriptionStatusRuntimeProvider.get();
        // The Optional is passed on as received; unwrapping it, and deciding what to do when it is
        // empty, is left to LoyaltyDependenciesImpl and its users.
        Optional<CmsPlacesReloadMiddlewareFactory> cmsPlacesReloadMiddlewareFactory = this.cmsPlacesReloadMiddlewareFactoryProvider.get();
        SubscriptionEntryAnalytics subscriptionEntryAnalytics = this.subscriptionEntryAnalyticsProvider.get();
        // Arguments are positional and do not follow the fetch order: the snackbar notificator
        // goes before the categories selection repository, and the CMS middleware factory before
        // the subscription status runtime, so any change here must match the
        // LoyaltyDependenciesImpl constructor.
        return new LoyaltyDependenciesImpl(analytics, router, dispatchers, logger, context,
                categoriesDataSource, tutorialDataSource, achievementsDataSource, showFaqToggle, togglesRepository,
                loyaltyLimitsRemoteDataSource, achievementsOnboardRepository, tabBarFadeManagementRepository,
                brandConfig, globalSnackbarNotificator, categoriesSelectionResultRepository, addressesService,
                subscriptionEntryOpener, cmsPlacesReloadMiddlewareFactory, subscriptionStatusRuntime,
                subscriptionEntryAnalytics);
    }
}

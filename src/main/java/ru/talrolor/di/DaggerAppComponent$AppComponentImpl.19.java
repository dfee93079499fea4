package ru.talrolor.di;
import android.content.Context;
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;
import com.lansatec.cardnumberone.api.datasources.ahievements.CategoriesRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.notifications.NotificationsFactory;
import com.torletor.kmp.notifications.data.NotificationsHttpClients;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics;
import com.torletor.platform.enable.notifications.di.EnableNotificationsDependencies;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesEnableNotificationsApiFactory;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository;
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.loyalty.datasources.AchievementsDataSource;
import com.torletor.platform.loyalty.datasources.CategoriesDataSource;
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource;
import com.torletor.platform.loyalty.datasources.TutorialDataSource;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyApiFactory;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyDependenciesFactory;
import com.torletor.platform.loyalty.tutorial.ShowFaqToggle;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.di.NotificationsModule_ProvideNotificationsHttpClientsFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesIntoMapFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesNotificationsApiFactory;
import com.torletor.platform.notifications.di.NotificationsModule_ProvidesNotificationsDependenciesFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideNotificationsFactoryFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.enablenotifications.di.EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory;
import ru.talrolor.ui.loyalty.di.AchievementsOnboardRepositoryModule;
import ru.talrolor.ui.loyalty.di.AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyAnalyticsModule;
import ru.talrolor.ui.loyalty.di.LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideLoyaltyTutorialSourceFactory;
import ru.talrolor.ui.loyalty.di.LoyaltyDataSourceModule_ProvideShowFaqToggleFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesIntoMapFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory;

/**
 * Component whose final fields hold providers fixed at construction, while the non-final fields
 * are assigned afterwards, several of them in initialize26. A factory receives a field's value at
 * the moment it is built, so any field read here must already be assigned, or the factory keeps
 * null.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * DelegateFactory fields can be handed to factories before their real provider exists, which
     * lets bindings depend on each other in a cycle; calling get() before the delegate is set
     * throws IllegalStateException.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final DelegateFactory provideAppContainerProvider;
    public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
    public final Provider<AppVersion> provideAppVersionProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final Provider<AppNetworkStack> provideAppNetworkProvider;
    public final Provider<NotificationsUnread> provideNotificationsUnreadProvider;
    public final Provider<AddressesService> provideAddressesServiceProvider;
    public final DelegateFactory provideCoreAnalyticsProvider;
    public final Provider<CopiedPromocodeCache> provideCopiedPromocodeCacheProvider;
    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;
    public final Provider<SnowPlowHealthMetrics> provideSnowPlowHealthMetricsProvider;
    public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;
    public final DelegateFactory provideRouterProvider;

    /**
     * Assigned after construction, so their order of assignment matters: each must be set before
     * any factory that takes it is built.
     */
    public Provider<Analytics> provideKmpAnalyticsProvider;
    public LoyaltyModule_ProvidesLoyaltyApiFactory providesLoyaltyApiProvider;
    public OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory providesOrderHistoryDependenciesProvider;
    public OrderHistoryDependenciesModule_ProvidesIntoMapFactory providesIntoMapProvider7;
    public Provider<NotificationsDependencies> providesNotificationsDependenciesProvider;
    public Provider<NotificationsFactory> provideNotificationsFactoryProvider;
    public Provider<NotificationsHttpClients> provideNotificationsHttpClientsProvider;
    public Provider<PromocodeCache> providePromocodeCacheProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public NotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider8;
    public Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider;
    public Provider<EnableNotificationsAnalytics> provideEnableNotificationsAnalyticsProvider;
    public Provider<EnableNotificationsDependencies> providesEnableNotificationsDependenciesProvider;
    public EnableNotificationsModule_ProvidesIntoMapFactory providesIntoMapProvider9;
    public Provider<LoyaltyAnalytics> provideLoyaltyAnalyticsProvider;
    public CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory provideUsersLoyaltyApi$dataProvider;
    public Provider<CategoriesRepository> provideCategoriesRepository$dataProvider;
    public Provider<CategoriesDataSource> provideLoyaltyCategoriesSourceProvider;
    public Provider<TutorialDataSource> provideLoyaltyTutorialSourceProvider;
    public Provider<AchievementsRepository> provideAchievementsRepository$dataProvider;
    public Provider<AchievementsDataSource> provideLoyaltyAchievementsSourceProvider;
    public Provider<ShowFaqToggle> provideShowFaqToggleProvider;
    public Provider<LoyaltyLimitsRemoteDataSource> provideLoyaltyLimitsRemoteDataSourceProvider;
    public Provider<AchievementsOnboardRepository> provideAchievementsOnboardRepositoryProvider;
    public Provider<CategoriesSelectionResultRepository> provideCategoriesSelectionResultRepositoryProvider;
    public Provider<LoyaltyDependencies> providesLoyaltyDependenciesProvider;
    public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;
    public Provider<SubscriptionEntryOpener> provideSubscriptionEntryOpenerProvider;
    public Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider;
    public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;
    public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;

    // Wires the order history, notifications, enable-notifications and loyalty providers.
    public final void initialize26(LoyaltyAnalyticsModule loyaltyAnalyticsModule, LoyaltyDataSourceModule loyaltyDataSourceModule,
            AchievementsOnboardRepositoryModule achievementsOnboardRepositoryModule) {
        // Needs providesOrderHistoryDependenciesProvider to be assigned already. This API factory
        // is not wrapped in DoubleCheck, so each get() on the map entry builds the API again.
        OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory orderHistoryApiFactory =
                new OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory(providesOrderHistoryDependenciesProvider);
        providesIntoMapProvider7 = new OrderHistoryDependenciesModule_ProvidesIntoMapFactory(orderHistoryApiFactory);

        // Built before the notifications dependencies below, which take this field; moving it
        // later would pass null into that factory.
        provideNotificationsFactoryProvider = DoubleCheck.provider(
                new KmpAppRootModule_ProvideNotificationsFactoryFactory(provideAppContainerProvider));
        provideNotificationsHttpClientsProvider = DoubleCheck.provider(
                new NotificationsModule_ProvideNotificationsHttpClientsFactory(provideAppNetworkProvider));
        // DoubleCheck keeps one NotificationsDependencies per component.
        // providePromocodeCacheProvider and provideGlobalSnackbarNotificatorProvider are read here
        // but not set in this method, so they must already be assigned.
        providesNotificationsDependenciesProvider = DoubleCheck.provider(new NotificationsModule_ProvidesNotificationsDependenciesFactory(
                provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider,
                provideAuthStatusRepositoryProvider, provideApplicationContextProvider, provideTogglesRepositoryProvider,
                provideAddressesServiceProvider, provideSnowPlowHealthMetricsProvider, provideCopiedPromocodeCacheProvider,
                providePromocodeCacheProvider, provideGlobalSnackbarNotificatorProvider,
                provideNotificationsUnreadProvider, provideNotificationsFactoryProvider,
                provideNotificationsHttpClientsProvider));
        // Unscoped: every get() asks the dependencies provider, which returns the same cached
        // instance, and builds the API from it again.
        NotificationsModule_ProvidesNotificationsApiFactory notificationsApiFactory =
                new NotificationsModule_ProvidesNotificationsApiFactory(providesNotificationsDependenciesProvider);
        providesIntoMapProvider8 = new NotificationsModule_ProvidesIntoMapFactory(notificationsApiFactory);

        // Must come before the enable-notifications dependencies, which take this field.
        provideEnableNotificationsAnalyticsProvider = DoubleCheck.provider(
                new EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory(provideCoreAnalyticsProvider));
        // provideNotificationStatusCheckerProvider is not set in this method and must already be
        // assigned. It shares provideNotificationsFactoryProvider with the notifications
        // dependencies above, so both use one NotificationsFactory.
        providesEnableNotificationsDependenciesProvider = DoubleCheck.provider(new EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory(
                provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider,
                provideEnableNotificationsAnalyticsProvider, provideNotificationStatusCheckerProvider,
                provideNotificationsFactoryProvider));
        // provideKmpAnalyticsProvider must already be assigned; it is read here but not set in
        // this method.
        EnableNotificationsModule_ProvidesEnableNotificationsApiFactory enableNotificationsApiFactory =
                new EnableNotificationsModule_ProvidesEnableNotificationsApiFactory(providesEnableNotificationsDependenciesProvider,
                        provideApplicationContextProvider, provideKmpAnalyticsProvider);
        providesIntoMapProvider9 = new EnableNotificationsModule_ProvidesIntoMapFactory(enableNotificationsApiFactory, 0);

        // DoubleCheck makes one LoyaltyAnalytics per component, built on first get() from the
        // shared core analytics delegate.
        provideLoyaltyAnalyticsProvider = DoubleCheck.provider(
                new LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory(loyaltyAnalyticsModule, provideCoreAnalyticsProvider));
        // Not wrapped in DoubleCheck, so the categories, achievements and limits repositories
        // below may each get their own API instance from the same Retrofit factory.
        provideUsersLoyaltyApi$dataProvider =
                new CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory(provideApiGatewayRetrofitFactoryProvider);
        // Must be built before the categories source that wraps it; the source gets this field's
        // current value.
        provideCategoriesRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider));
        provideLoyaltyCategoriesSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyCategoriesSourceFactory(loyaltyDataSourceModule,
                        provideCategoriesRepository$dataProvider));
        // Takes no inputs, so it can sit anywhere before the loyalty dependencies; DoubleCheck
        // still limits it to one instance per component.
        provideLoyaltyTutorialSourceProvider = DoubleCheck.provider(new LoyaltyDataSourceModule_ProvideLoyaltyTutorialSourceFactory());
        provideAchievementsRepository$dataProvider = DoubleCheck.provider(
                new CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider));
        provideLoyaltyAchievementsSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyAchievementsSourceFactory(loyaltyDataSourceModule,
                        provideAchievementsRepository$dataProvider));
        provideShowFaqToggleProvider = DoubleCheck.provider(new LoyaltyDataSourceModule_ProvideShowFaqToggleFactory());
        // Left unscoped on purpose of this wiring: only the DoubleCheck around the limits data
        // source caches it, so the repository is built once, when that source is first requested.
        CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory loyaltyLimitsRepositoryFactory =
                new CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory(provideUsersLoyaltyApi$dataProvider,
                        provideLentaLoggerProvider);
        provideLoyaltyLimitsRemoteDataSourceProvider = DoubleCheck.provider(
                new LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory(loyaltyDataSourceModule,
                        loyaltyLimitsRepositoryFactory));
        // Reads providePreferencesApiProvider, which is final and so is set during construction.
        provideAchievementsOnboardRepositoryProvider = DoubleCheck.provider(
                new AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory(achievementsOnboardRepositoryModule,
                        providePreferencesApiProvider));
        // The factory is a shared stateless instance; DoubleCheck around it makes the repository
        // one per component instead of one per get().
        provideCategoriesSelectionResultRepositoryProvider = DoubleCheck.provider(
                LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory.InstanceHolder.INSTANCE);
        // Every provider listed must be assigned before this line. The loyalty ones come from the
        // steps above, while provideTabBarFadeManagementRepositoryProvider,
        // provideSubscriptionEntryOpenerProvider, provideSubscriptionStatusRuntimeProvider,
        // provideSubscriptionEntryAnalyticsProvider and
        // optionalOfCmsPlacesReloadMiddlewareFactoryProvider are not set in this method.
        providesLoyaltyDependenciesProvider = DoubleCheck.provider(new LoyaltyModule_ProvidesLoyaltyDependenciesFactory(
                provideLoyaltyAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider,
                provideLentaLoggerProvider, provideApplicationContextProvider, provideLoyaltyCategoriesSourceProvider,
                provideLoyaltyTutorialSourceProvider, provideLoyaltyAchievementsSourceProvider,
                provideAppVersionProvider, provideShowFaqToggleProvider, provideTogglesRepositoryProvider,
                provideLoyaltyLimitsRemoteDataSourceProvider, provideAchievementsOnboardRepositoryProvider,
                provideTabBarFadeManagementRepositoryProvider, provideApplicationTypeProvider,
                provideBrandConfigProvider, provideCategoriesSelectionResultRepositoryProvider,
                provideGlobalSnackbarNotificatorProvider, provideAddressesServiceProvider,
                provideSubscriptionEntryOpenerProvider, provideSubscriptionStatusRuntimeProvider,
                optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideSubscriptionEntryAnalyticsProvider));
        // Assigned last because it takes the loyalty dependencies provider; it is unscoped, so
        // each get() builds the API from the one cached LoyaltyDependencies.
        providesLoyaltyApiProvider = new LoyaltyModule_ProvidesLoyaltyApiFactory(providesLoyaltyDependenciesProvider);
    }
}

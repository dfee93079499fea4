package ru.talrolor.di;

import android.content.Context;
import com.lansatec.subscriptions.di.SubscriptionEntryModule;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory;
import com.lansatec.subscriptions.di.SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource;
import com.torletor.platform.catalog.di.CatalogModule;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogApiFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogDependenciesFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;
import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadPolicyMatcher;
import com.torletor.platform.cms.constructor.places.PlacesLoadExecutor;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.reload.CmsClosableBannerHiddenPolicy;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.reload.CmsFavoriteCategoriesSelfRefreshPolicy;
import com.torletor.platform.coupons.repository.ScratchCardScanRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goods.CachedGoodsCategoriesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository;
import com.torletor.platform.main.repository.DeeplinkSourceCache;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.subscriptions.data.SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory;
import com.torletor.platform.subscriptions.data.SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory;
import com.torletor.platform.user.CachedRecentOrdersRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import io.sentry.util.LoadClass;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlow;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideCatalogFiltersFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideLoyaltyProgramStatusFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory;
import ru.talrolor.ui.goods.di.GoodsAnalyticsModule;
import ru.talrolor.ui.goods.di.GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory;
import ru.talrolor.ui.subscriptions.integration.SubscriptionStatusRuntimeImpl_Factory;

/**
 * Holds the application's providers as fields, so that one initialization step can pass along
 * providers assigned by another. A field read before its assignment is still null.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;

  public Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider;

  public Provider<AnimatedSearchDataSource> provideAnimatedSearchDataSourceProvider;

  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

  public Provider<BarcodeAnalyzerFactory> provideBarcodeAnalyzerFactory$camera_bridgeProvider;

  public Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider;

  public Provider<CachedGoodsCategoriesRepository> provideCachedGoodsCategoriesRepositoryProvider;

  public Provider<CachedGoodsDetailsRecommendationRepository> provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider;

  public Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

  public Provider<Function0<? extends CatalogFiltersFeature>> provideCatalogFiltersFeatureProvider;

  public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;

  public Provider<SharedFlow<CmsReloadPolicy.Auto>> provideCmsConstructorAutoReloadPoliciesProvider;

  public Provider<CmsPlacesPageLifecycleController> provideCmsPlacesPageLifecycleControllerProvider;

  public Provider<CmsPlacesReloadMiddlewareFactory> provideCmsPlacesReloadMiddlewareFactoryProvider;

  public Provider<CmsPlacesReloadPolicyMatcher> provideCmsPlacesReloadPolicyMatcherProvider;

  public Provider<CmsReloadPolicyPluginResolver> provideCmsReloadPolicyPluginResolverProvider;

  public Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> provideCmsWidgetSpecificReloadPolicyEmitterProvider;

  public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;

  public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;

  public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;

  public Provider<DeeplinkSourceCache> provideDeeplinkSourceCacheProvider;

  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  public Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<GoalsAnalytics> provideGoalsAnalyticsProvider;

  public Provider<GoodsAnalytics> provideGoodsAnalyticsProvider;

  public Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<GoodsSearchHistoryDataSource> provideGoodsSearchHistoryDataSourceProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;

  public Provider<LoyaltyProgramStatusCoordinator> provideLoyaltyProgramStatusCoordinatorProvider;

  public Provider<LoyaltyProgramStatusService> provideLoyaltyProgramStatusProvider;

  public Provider<MyChooseGoodsSortTypeLocalRepository> provideMyChooseGoodsSortTypeLocalRepositoryProvider;

  public Provider<PlacesLoadExecutor> providePlacesLoadExecutorProvider;

  public Provider<ScratchCardScanRepository> provideScratchCardScanRepositoryProvider;

  public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;

  public Provider<SeenBeforeDataSource> provideSeenBeforeDataSourceProvider;

  public Provider<SeenBeforeGoodsSortTypeLocalRepository> provideSeenBeforeGoodsSortTypeLocalRepositoryProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;

  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public Provider<StartedScreenTransferCouponFlowRepository> provideStartedScreenTransferFlowRepositoryProvider;

  public Provider<SubscriptionEntryAnalytics> provideSubscriptionEntryAnalyticsProvider;

  public final Provider<Context> provideApplicationContextProvider;

  // Wires the providers for CMS reload policies, subscriptions, catalog and goods analytics.
  public final void initialize22(CatalogModule module, GoodsCategoriesModule goodsCategoriesModule, GoodsAnalyticsModule goodsAnalyticsModule, LoadClass subscriptionOfflinePricesModule, SubscriptionEntryModule subscriptionEntryModuleParam) {
    // Every provider passed to a factory below must already be assigned. The factory keeps the
    // reference it is given, so passing a field that is still null fails only later, on get().
    // That is why the emitter is set up before the flow that reads it.
    this.provideCmsWidgetSpecificReloadPolicyEmitterProvider = DoubleCheck.provider(CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory.InstanceHolder.INSTANCE);
    this.provideWidgetSpecificReloadPoliciesFlowProvider = DoubleCheck.provider(CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory.create(provideCmsWidgetSpecificReloadPolicyEmitterProvider));
    this.provideCmsPlacesPageLifecycleControllerProvider = DoubleCheck.provider(CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory.InstanceHolder.INSTANCE);
    // The 2 is a size hint matching the two entries put below. Keep it in step when a reload
    // policy plugin is added or removed.
    MapFactory.Builder reloadPolicyPlugins = MapFactory.builder(2);
    // Entries are keyed by the policy class itself, so each policy type has exactly one plugin
    // entry in this map.
    reloadPolicyPlugins.put(CmsClosableBannerHiddenPolicy.class, CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory.InstanceHolder.INSTANCE);
    reloadPolicyPlugins.put(CmsFavoriteCategoriesSelfRefreshPolicy.class, CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory.InstanceHolder.INSTANCE);
    MapFactory reloadPolicyPluginsFactory = reloadPolicyPlugins.build();

    // MapFactory asks each plugin provider for its value whenever the map is requested. Caching
    // the resolver means the map is built only once, when the resolver is first needed.
    this.provideCmsReloadPolicyPluginResolverProvider = DoubleCheck.provider(new CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory(reloadPolicyPluginsFactory));
    // provideCmsConstructorPageWidgetsIndexProvider is read here but not assigned in this method,
    // so it must be set before initialize22 runs.
    this.provideCmsPlacesReloadPolicyMatcherProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory(provideCmsConstructorPageWidgetsIndexProvider, provideCmsReloadPolicyPluginResolverProvider));
    this.provideCmsPlacesReloadMiddlewareFactoryProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory(providePlacesLoadExecutorProvider, provideCoordinatorProvider, provideCmsConstructorAutoReloadPoliciesProvider, provideWidgetSpecificReloadPoliciesFlowProvider, provideCmsPlacesPageLifecycleControllerProvider, provideCmsPlacesReloadPolicyMatcherProvider));
    this.optionalOfCmsPlacesReloadMiddlewareFactoryProvider = new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(provideCmsPlacesReloadMiddlewareFactoryProvider);
    this.provideAnimatedSearchDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory(goodsCategoriesModule, provideAppScopeProvider, provideTogglesRepositoryProvider, provideAddressesServiceProvider));
    this.provideSeenBeforeDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory(goodsCategoriesModule, provideDataStoreApiProvider, provideAppDispatchersProvider));
    this.provideLoyaltyProgramStatusProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideLoyaltyProgramStatusFactory(provideAppContainerProvider, provideAppNetworkProvider));
    this.provideLoyaltyProgramStatusCoordinatorProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideLoyaltyProgramStatusCoordinatorFactory(provideLoyaltyProgramStatusProvider));
    this.subscriptionStatusRuntimeImplProvider = DoubleCheck.provider(new SubscriptionStatusRuntimeImpl_Factory(provideAppScopeProvider, provideAppDispatchersProvider, provideAuthStatusRepositoryProvider, provideAddressesServiceProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideSubscriptionOfflinePricesSource$lentaonlineProvider));
    this.provideSubscriptionStatusRuntimeProvider = DoubleCheck.provider(new SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory(subscriptionOfflinePricesModule, subscriptionStatusRuntimeImplProvider));
    // The users-subscriptions API factory is not cached on its own. Because the repository is
    // cached, it is asked for the API only when the repository is first built.
    this.provideSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsDataModule_ProvideSubscriptionsRepositoryFactory.create(new SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory(provideApiGatewayRetrofitFactoryProvider), providePaymentsApi$cart_androidProvider, provideLentaLoggerProvider));
    this.provideSubscriptionEntrySubscriptionsCacheProvider = DoubleCheck.provider(SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory.create());
    this.provideSubscriptionEntryAnalyticsProvider = DoubleCheck.provider(new SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory(subscriptionEntryModuleParam, provideCoreAnalyticsProvider));
    this.provideSubscriptionEntryOpenerImplProvider = DoubleCheck.provider(new SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory(subscriptionEntryModuleParam, provideAppDispatchersProvider, provideAppScopeProvider, provideRouterProvider, provideAuthStatusRepositoryProvider, provideSubscriptionsRepositoryProvider, provideSubscriptionEntrySubscriptionsCacheProvider, provideSubscriptionStatusRuntimeProvider, provideTogglesRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideSubscriptionEntryAnalyticsProvider));
    this.provideSubscriptionEntryOpenerProvider = DoubleCheck.provider(new SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory(subscriptionEntryModuleParam, provideSubscriptionEntryOpenerImplProvider));
    this.provideCatalogFiltersFeatureProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideCatalogFiltersFeatureFactory(provideAppContainerProvider));
    this.providesCatalogDependenciesProvider = DoubleCheck.provider(new CatalogModule_ProvidesCatalogDependenciesFactory(module, provideApplicationContextProvider, provideCatalogAnalyticsProvider, provideCartItemAnalyticsProvider, provideGoalsAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideBaseOkHttpClientProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideGoodsCategoryDataSourceProvider, provideGoodsSearchHistoryDataSourceProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideGoodsRepository$goods_androidProvider, provideAppliedFiltersLocalRepositoryProvider, provideCatalogGoodsSortTypeLocalRepositoryProvider, provideSeenBeforeGoodsSortTypeLocalRepositoryProvider, provideSearchGoodsSortTypeLocalRepositoryProvider, provideMyChooseGoodsSortTypeLocalRepositoryProvider, provideAuthStatusRepositoryProvider, provideStampsRepository$cart_androidProvider, provideFavoritesRepositoryProvider, provideBarcodeAnalyzerFactory$camera_bridgeProvider, provideLastGoodCountChecker$cart_androidProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideGoodsListingRepositoryProvider, provideCachedGoodsCategoriesRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideCachedRecentOrdersRepositoryProvider, provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideActionSortTypeLocalRepositoryProvider, provideCouponsRepositoryProvider, provideScratchCardDatabaseRepositoryProvider, provideScratchCardScanRepositoryProvider, provideStartedScreenTransferFlowRepositoryProvider, provideAddressesServiceProvider, provideBrandConfigProvider, provideSnowPlowHealthMetricsProvider, provideTabBarElevationManagementRepositoryProvider, provideFiltersOneClickErrorRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, provideCachedAnalyticsDataRepositoryProvider, provideCustomQtyDataSourceProvider, provideCustomQtyOnboardingRepositoryProvider, provideDeeplinkSourceCacheProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideGlobalSnackbarNotificatorProvider, provideAnimatedSearchDataSourceProvider, provideSeenBeforeDataSourceProvider, provideSubscriptionStatusRuntimeProvider, provideSubscriptionEntryOpenerProvider, provideCatalogFiltersFeatureProvider));
    // This is not wrapped in DoubleCheck, so each get() calls the module methods again. Only
    // providesCatalogDependenciesProvider underneath it is cached.
    this.providesIntoMapProvider2 = CatalogModule_ProvidesIntoMapFactory.create(module, CatalogModule_ProvidesCatalogApiFactory.create(module, providesCatalogDependenciesProvider));
    this.provideGoodsAnalyticsProvider = DoubleCheck.provider(new GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory(goodsAnalyticsModule, provideCoreAnalyticsProvider));
  }
}

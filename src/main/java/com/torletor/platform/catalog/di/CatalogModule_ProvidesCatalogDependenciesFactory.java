/*
 * Collects every dependency the catalog feature needs and wraps them in one object for Dagger. The
 * constructor only stores one Provider per dependency, so nothing is resolved until get() runs.
 * Each get() call asks every provider for its value in field order, then passes the results to a
 * new CatalogModule$providesCatalogDependencies$1. Because resolution is deferred, the
 * DelegateFactory providers can have their delegates attached after this factory is built, as long
 * as that happens before the first get(). Whether the dependencies inside each result are shared
 * or fresh depends on how each incoming provider is scoped, not on this class.
 */
package com.torletor.platform.catalog.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.ShownCartNotices;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardScanRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goods.CachedGoodsCategoriesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.GoodsMapper;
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
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedRecentOrdersRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Dagger Factory interface, so get() returns Object and callers see the
 * dependencies object only through a cast or an interface they expect.
 */
public final class CatalogModule_ProvidesCatalogDependenciesFactory implements Factory {
  /**
   * Resolved again on every get() rather than captured once, so the Context passed on is whatever
   * this provider yields at that moment.
   */
  public final Provider<Context> contextProvider;

  public final Provider<CatalogAnalytics> analyticsProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  public final Provider<GoalsAnalytics> goalsAnalyticsProvider;

  /**
   * Typed as a Provider, but the constructor is handed a DelegateFactory here. Per Dagger's
   * contract, that delegate must be set before get() is called, otherwise resolving the router
   * throws IllegalStateException.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Also filled from a DelegateFactory, so the same rule applies: its delegate must be attached
   * before the first get().
   */
  public final Provider<LentaLogger> loggerProvider;

  /**
   * Backed by a DelegateFactory like the router and logger. A missing delegate makes get() fail at
   * this dependency, before any later provider is asked.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * This client is passed on together with the network config, the session invalidation requester
   * and the token provider. All four are resolved separately on each get().
   */
  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  /**
   * Holds a provider of TokenProvider, so get() yields a TokenProvider instance. get() names that
   * local "tokens" and reaches this field through this. to keep the two apart.
   */
  public final Provider<TokenProvider> tokenProvider;

  public final Provider<GoodsCategoriesDataSource> goodsCategoriesDataSourceProvider;

  public final Provider<GoodsSearchHistoryDataSource> goodsSearchHistoryDataSourceProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<ShownCartNotices> shownCartNoticesProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<AppliedFiltersLocalRepository> appliedFiltersLocalRepositoryProvider;

  public final Provider<CatalogGoodsSortTypeLocalRepository> catalogGoodsSortTypeLocalRepositoryProvider;

  public final Provider<SeenBeforeGoodsSortTypeLocalRepository> seenBeforeGoodsSortTypeLocalRepositoryProvider;

  public final Provider<SearchGoodsSortTypeLocalRepository> searchGoodsSortTypeLocalRepositoryProvider;

  public final Provider<MyChooseGoodsSortTypeLocalRepository> myChooseGoodsSortTypeLocalRepositoryProvider;

  /**
   * The constructor receives the concrete
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory for this slot. The
   * AuthStatusDataSource therefore comes from that factory's get(), widened here to a plain
   * Provider.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<BarcodeAnalyzerFactory> barcodeAnalyzerFactoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public final Provider<CachedGoodsCategoriesRepository> cachedGoodsCategoriesRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Another DelegateFactory-backed slot, so the cached user repository is resolvable only once its
   * delegate has been set.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<CachedRecentOrdersRepository> recentOrdersRepositoryProvider;

  public final Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider;

  public final Provider<CachedGoodsDetailsRecommendationRepository> cachedGoodsDetailsRecommendationRepositoryProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<ActionSortTypeLocalRepository> actionSortTypeLocalRepositoryProvider;

  public final Provider<CouponsRepository> couponsRepositoryProvider;

  public final Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider;

  public final Provider<ScratchCardScanRepository> scratchCardScanRepositoryProvider;

  public final Provider<StartedScreenTransferCouponFlowRepository> startedScreenTransferCouponFlowRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * The field name ends in Provider, but it holds a provider of BrandConfigProvider. get() stores
   * the resulting instance under the local name brandConfig.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<SnowPlowHealthMetrics> snowPlowHealthMetricsProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<FiltersOneClickErrorRepository> filtersOneClickErrorRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<CachedAnalyticsDataRepository> cachedAnalyticsDataRepositoryProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<CustomQtyOnboardingRepository> customQtyOnboardingRepositoryProvider;

  public final Provider<DeeplinkSourceCache> deeplinkSourceCacheProvider;

  /**
   * Yields a java.util.Optional rather than the middleware factory itself. The consumer must
   * handle both the present and the empty case; which one occurs is decided by the supplying
   * provider, not here.
   */
  public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<AnimatedSearchDataSource> animatedSearchDataSourceProvider;

  public final Provider<SeenBeforeDataSource> seenBeforeDataSourceProvider;

  public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

  public final Provider<SubscriptionEntryOpener> subscriptionEntryOpenerProvider;

  /**
   * Supplies a Kotlin Function0 rather than a CatalogFiltersFeature. What reaches the result is
   * the creation function itself, and a feature is built only when the consumer invokes it,
   * possibly several times.
   */
  public final Provider<Function0<? extends CatalogFiltersFeature>> createCatalogFiltersFeatureProvider;

  /**
   * Parameters are raw Provider or concrete factory types, so nothing here checks that each one
   * yields the type its field declares. A provider returning the wrong type surfaces as a
   * ClassCastException when get() assigns its value to the typed local.
   */
  public CatalogModule_ProvidesCatalogDependenciesFactory(CatalogModule module,
      Provider contextProvider, Provider analyticsProvider,
      Provider cartItemAnalyticsProvider,
      Provider goalsAnalyticsProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      DelegateFactory netClientConfigProvider, Provider baseOkHttpClientProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider tokenProvider,
      Provider goodsCategoriesDataSourceProvider,
      Provider goodsSearchHistoryDataSourceProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider cartCacheProvider, Provider shownCartNoticesProvider,
      Provider goodsRepositoryProvider,
      Provider appliedFiltersLocalRepositoryProvider,
      Provider catalogGoodsSortTypeLocalRepositoryProvider,
      Provider seenBeforeGoodsSortTypeLocalRepositoryProvider,
      Provider searchGoodsSortTypeLocalRepositoryProvider,
      Provider myChooseGoodsSortTypeLocalRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider stampsRepositoryProvider,
      Provider favoritesRepositoryProvider,
      Provider barcodeAnalyzerFactoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider goodsListingRepositoryProvider,
      Provider cachedGoodsCategoriesRepositoryProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider recentOrdersRepositoryProvider,
      Provider cachedGoodsDetailsCarouselRepositoryProvider,
      Provider cachedGoodsDetailsRecommendationRepositoryProvider,
      Provider goodsMapperProvider,
      Provider actionSortTypeLocalRepositoryProvider,
      Provider couponsRepositoryProvider,
      Provider scratchCardDatabaseRepositoryProvider,
      Provider scratchCardScanRepositoryProvider,
      Provider startedScreenTransferCouponFlowRepositoryProvider,
      Provider addressesServiceProvider,
      Provider brandConfigProvider,
      Provider snowPlowHealthMetricsProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider filtersOneClickErrorRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider cachedAnalyticsDataRepositoryProvider,
      Provider customQtyDataSourceProvider,
      Provider customQtyOnboardingRepositoryProvider,
      Provider deeplinkSourceCacheProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider animatedSearchDataSourceProvider,
      Provider seenBeforeDataSourceProvider,
      Provider subscriptionStatusRuntimeProvider,
      Provider subscriptionEntryOpenerProvider,
      Provider createCatalogFiltersFeatureProvider) {
    // No argument is checked. A null provider is stored as is and only fails with a
    // NullPointerException when get() reaches that field.
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.goalsAnalyticsProvider = goalsAnalyticsProvider;
    // Only the DelegateFactory reference is kept. A delegate set on that same object after
    // construction is therefore seen by later get() calls.
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.tokenProvider = tokenProvider;
    this.goodsCategoriesDataSourceProvider = goodsCategoriesDataSourceProvider;
    this.goodsSearchHistoryDataSourceProvider = goodsSearchHistoryDataSourceProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.shownCartNoticesProvider = shownCartNoticesProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.appliedFiltersLocalRepositoryProvider = appliedFiltersLocalRepositoryProvider;
    this.catalogGoodsSortTypeLocalRepositoryProvider = catalogGoodsSortTypeLocalRepositoryProvider;
    this.seenBeforeGoodsSortTypeLocalRepositoryProvider = seenBeforeGoodsSortTypeLocalRepositoryProvider;
    this.searchGoodsSortTypeLocalRepositoryProvider = searchGoodsSortTypeLocalRepositoryProvider;
    this.myChooseGoodsSortTypeLocalRepositoryProvider = myChooseGoodsSortTypeLocalRepositoryProvider;
    // The concrete auth factory is stored in a Provider<AuthStatusDataSource> field, so from here
    // on it is used only through get().
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.barcodeAnalyzerFactoryProvider = barcodeAnalyzerFactoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.cachedGoodsCategoriesRepositoryProvider = cachedGoodsCategoriesRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    // Keeps the DelegateFactory for the cached user repository by reference, just as for router,
    // logger and netClientConfig.
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.recentOrdersRepositoryProvider = recentOrdersRepositoryProvider;
    this.cachedGoodsDetailsCarouselRepositoryProvider = cachedGoodsDetailsCarouselRepositoryProvider;
    this.cachedGoodsDetailsRecommendationRepositoryProvider = cachedGoodsDetailsRecommendationRepositoryProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.actionSortTypeLocalRepositoryProvider = actionSortTypeLocalRepositoryProvider;
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.scratchCardDatabaseRepositoryProvider = scratchCardDatabaseRepositoryProvider;
    this.scratchCardScanRepositoryProvider = scratchCardScanRepositoryProvider;
    this.startedScreenTransferCouponFlowRepositoryProvider = startedScreenTransferCouponFlowRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.snowPlowHealthMetricsProvider = snowPlowHealthMetricsProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.filtersOneClickErrorRepositoryProvider = filtersOneClickErrorRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.cachedAnalyticsDataRepositoryProvider = cachedAnalyticsDataRepositoryProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.customQtyOnboardingRepositoryProvider = customQtyOnboardingRepositoryProvider;
    this.deeplinkSourceCacheProvider = deeplinkSourceCacheProvider;
    // The JDK Optional provider is stored unchanged. Its Optional is produced fresh on each get()
    // and not unwrapped here.
    this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.animatedSearchDataSourceProvider = animatedSearchDataSourceProvider;
    this.seenBeforeDataSourceProvider = seenBeforeDataSourceProvider;
    this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
    this.subscriptionEntryOpenerProvider = subscriptionEntryOpenerProvider;
    // After this last assignment every field is set, and no further state is kept. Repeated get()
    // calls therefore share nothing except what the providers themselves cache.
    this.createCatalogFiltersFeatureProvider = createCatalogFiltersFeatureProvider;
  }

  /**
   * Each call resolves all providers from scratch and returns a new dependencies object. Two calls
   * give two distinct result instances even when every provider is a singleton.
   */
  @Override
  public final Object get() {
    // Resolution starts here, in field order. If any provider throws, the later providers are
    // never asked and no result object is built.
    Context context = contextProvider.get();
    CatalogAnalytics analytics = analyticsProvider.get();
    CartItemAnalytics cartItemAnalytics = cartItemAnalyticsProvider.get();
    GoalsAnalytics goalsAnalytics = goalsAnalyticsProvider.get();
    // For the DelegateFactory slots, get() forwards to the attached delegate. The router is the
    // first such slot reached, so an unset delegate fails here before logger or netClientConfig
    // are touched.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    // Reads the field through this. because the field shares its name with the TokenProvider
    // type's role. The value goes into "tokens", which sits in the fourteenth constructor slot of
    // the result, not its field position.
    TokenProvider tokens = this.tokenProvider.get();
    GoodsCategoriesDataSource goodsCategoriesDataSource = goodsCategoriesDataSourceProvider.get();
    GoodsSearchHistoryDataSource goodsSearchHistoryDataSource = goodsSearchHistoryDataSourceProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    ShownCartNotices shownCartNotices = shownCartNoticesProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    AppliedFiltersLocalRepository appliedFiltersRepository = appliedFiltersLocalRepositoryProvider.get();
    CatalogGoodsSortTypeLocalRepository catalogGoodsSortTypeRepository = catalogGoodsSortTypeLocalRepositoryProvider.get();
    SeenBeforeGoodsSortTypeLocalRepository seenBeforeGoodsSortTypeRepository = seenBeforeGoodsSortTypeLocalRepositoryProvider.get();
    SearchGoodsSortTypeLocalRepository searchGoodsSortTypeRepository = searchGoodsSortTypeLocalRepositoryProvider.get();
    MyChooseGoodsSortTypeLocalRepository myChooseGoodsSortTypeRepository = myChooseGoodsSortTypeLocalRepositoryProvider.get();
    // The auth slot resolves through the concrete AuthStatusDataSourceModule factory passed into
    // the constructor.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    BarcodeAnalyzerFactory barcodeAnalyzerFactory = barcodeAnalyzerFactoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
    CachedGoodsCategoriesRepository cachedGoodsCategoriesRepository = cachedGoodsCategoriesRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Goes through a DelegateFactory, so this line depends on the cycle-breaking delegate having
    // been set before get() runs.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    CachedRecentOrdersRepository recentOrdersRepository = recentOrdersRepositoryProvider.get();
    CachedGoodsDetailsCarouselRepository cachedGoodsDetailsCarouselRepository = cachedGoodsDetailsCarouselRepositoryProvider.get();
    CachedGoodsDetailsRecommendationRepository cachedGoodsDetailsRecommendationRepository = cachedGoodsDetailsRecommendationRepositoryProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    ActionSortTypeLocalRepository actionSortTypeLocalRepository = actionSortTypeLocalRepositoryProvider.get();
    CouponsRepository couponsRepository = couponsRepositoryProvider.get();
    ScratchCardDatabaseRepository scratchCardDatabaseRepository = scratchCardDatabaseRepositoryProvider.get();
    ScratchCardScanRepository scratchCardScanRepository = scratchCardScanRepositoryProvider.get();
    StartedScreenTransferCouponFlowRepository startedScreenTransferCouponFlowRepository = startedScreenTransferCouponFlowRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // The local is called brandConfig to avoid repeating the field name, but it holds the
    // BrandConfigProvider instance.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    SnowPlowHealthMetrics snowPlowHealthMetrics = snowPlowHealthMetricsProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = tabBarElevationManagementRepositoryProvider.get();
    FiltersOneClickErrorRepository filtersOneClickErrorRepository = filtersOneClickErrorRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    CachedAnalyticsDataRepository cachedAnalyticsDataRepository = cachedAnalyticsDataRepositoryProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    CustomQtyOnboardingRepository customQtyOnboardingRepository = customQtyOnboardingRepositoryProvider.get();
    DeeplinkSourceCache deeplinkSourceCache = deeplinkSourceCacheProvider.get();
    // The Optional is forwarded as is. An empty Optional is not an error here, and the catalog
    // receives whatever presence the provider decided.
    Optional<CmsPlacesReloadMiddlewareFactory> cmsPlacesReloadMiddlewareFactory = cmsPlacesReloadMiddlewareFactoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    AnimatedSearchDataSource animatedSearchDataSource = animatedSearchDataSourceProvider.get();
    SeenBeforeDataSource seenBeforeDataSource = seenBeforeDataSourceProvider.get();
    SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
    SubscriptionEntryOpener subscriptionEntryOpener = subscriptionEntryOpenerProvider.get();
    // Only the factory function is obtained, so no CatalogFiltersFeature is created during get().
    // Creation cost and any failure move to the moment the consumer invokes the function.
    Function0<? extends CatalogFiltersFeature> createCatalogFiltersFeature = createCatalogFiltersFeatureProvider.get();
    // The argument order differs from the field order in three places, so edits must follow the
    // result's constructor, not this class's layout. deeplinkSourceCache (field 52) goes in slot
    // 12, right after goodsCategoriesDataSource. tokens (field 11) goes in slot 14, after
    // goodsSearchHistoryDataSource. addressesService (field 43) goes in slot 40, ahead of
    // couponsRepository. Every local resolved above is passed exactly once.
    return new CatalogModule$providesCatalogDependencies$1(context, analytics, cartItemAnalytics, goalsAnalytics, router, dispatchers, logger, netClientConfig, baseOkHttpClient, sessionInvalidationRequester, goodsCategoriesDataSource, deeplinkSourceCache, goodsSearchHistoryDataSource, tokens, cartRepository, cartCleanedRepository, cartCache, shownCartNotices, goodsRepository, appliedFiltersRepository, catalogGoodsSortTypeRepository, seenBeforeGoodsSortTypeRepository, searchGoodsSortTypeRepository, myChooseGoodsSortTypeRepository, authStatusDataSource, stampsRepository, favoritesRepository, barcodeAnalyzerFactory, lastGoodCountChecker, shouldShowGoodsToOrderChecker, goodsListingRepository, cachedGoodsCategoriesRepository, togglesRepository, cachedUserRepository, recentOrdersRepository, cachedGoodsDetailsCarouselRepository, cachedGoodsDetailsRecommendationRepository, goodsMapper, actionSortTypeLocalRepository, addressesService, couponsRepository, scratchCardDatabaseRepository, scratchCardScanRepository, startedScreenTransferCouponFlowRepository, brandConfig, snowPlowHealthMetrics, tabBarElevationManagementRepository, filtersOneClickErrorRepository, navigateSourceToCartRepository, cachedAnalyticsDataRepository, customQtyDataSource, customQtyOnboardingRepository, cmsPlacesReloadMiddlewareFactory, globalSnackbarNotificator, animatedSearchDataSource, seenBeforeDataSource, subscriptionStatusRuntime, subscriptionEntryOpener, createCatalogFiltersFeature);
  }
}

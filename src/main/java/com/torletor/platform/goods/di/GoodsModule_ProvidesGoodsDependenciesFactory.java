/*
 * Gathers everything the goods feature needs into one GoodsDependenciesImpl. The constructor only
 * stores forty-five providers. Each get() asks every one of them for its value, in field order,
 * and passes forty-three of those values to the GoodsDependenciesImpl constructor. The other two,
 * the net client config and the application type, are resolved and then discarded. That object is
 * the input that GoodsModule_ProvidesGoodsApiFactory loads into the goods container.
 */
package com.torletor.platform.goods.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.goods.GoodsFactory;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.goods.repository.GoodsCommentsRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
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

import org.openapitools.client.apis.CatalogApi;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class GoodsModule_ProvidesGoodsDependenciesFactory implements Factory {
  /**
   * Resolved first in get(), and also the first argument of GoodsDependenciesImpl.
   */
  public final Provider<GoodsAnalytics> analyticsProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  /**
   * The constructor requires a DelegateFactory here, so the router is reached through a delegate
   * that is set after this factory is built.
   */
  public final Provider<Router> routerProvider;

  /**
   * Resolved fifth in get() but passed ninth to GoodsDependenciesImpl, after dispatchers.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Also a DelegateFactory; its value is passed fifth to GoodsDependenciesImpl, straight after the
   * router.
   */
  public final Provider<LentaLogger> loggerProvider;

  /**
   * Filled by the PersonalPromoNetworkModule_ProvideCatalogApi$di factory, so the goods feature
   * shares that module's CatalogApi binding.
   */
  public final Provider<CatalogApi> catalogApiProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  /**
   * Its value is never stored, so the only thing this provider contributes is whatever happens
   * when it is resolved.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Named without a Provider suffix, so the local of the same name in get() must read it through
   * this.
   */
  public final Provider<TokenProvider> tokenProvider;

  /**
   * The constructor takes the AuthStatusDataSourceModule factory for this one rather than a plain
   * Provider.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  /**
   * CartCache is also an input of GoodsMapper, which reaches the dependencies object separately
   * through goodsMapperProvider.
   */
  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CachedReviewableItemsRepository> cachedReviewableItemsRepositoryProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  /**
   * TogglesRepository is likewise a GoodsMapper input as well as being passed on directly.
   */
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Another DelegateFactory, like the router, logger and net client config providers.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<CachedRecentOrdersRepository> cachedRecentOrdersRepositoryProvider;

  public final Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider;

  public final Provider<CachedGoodsDetailsRecommendationRepository> cachedGoodsDetailsRecommendationRepositoryProvider;

  public final Provider<GoodsSearchHistoryDataSource> goodsSearchHistoryDataSourceProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<ShowNavigationHintRepository> showNavigationHintRepositoryProvider;

  public final Provider<GoodsCommentsRepository> goodsCommentsRepositoryProvider;

  public final Provider<GoodsReviews> goodsReviewsProvider;

  public final Provider<GoodsFactory> goodsFactoryProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<ReportCommentSnackbarRepository> reportCommentSnackbarRepositoryProvider;

  /**
   * Comes from AppModule's application type factory; get() resolves it but GoodsDependenciesImpl
   * has no parameter for it.
   */
  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * Shares its name with the local in get(), which is why that line reads
   * this.brandConfigProvider.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<CustomQtyOnboardingRepository> customQtyOnboardingRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  /**
   * When this is the GoodsRepositoriesModule mapper factory, every get() here receives a newly
   * built GoodsMapper.
   */
  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public final Provider<SeenBeforeDataSource> seenBeforeDataSourceProvider;

  public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

  /**
   * Last field, and subscriptionEntryOpener is also the last constructor argument.
   */
  public final Provider<SubscriptionEntryOpener> subscriptionEntryOpenerProvider;

  /**
   * Every argument must yield the type its field declares. The raw Provider parameters are not
   * checked here, and a mismatch surfaces as a ClassCastException when get() assigns the value to
   * its typed local. The DelegateFactory arguments must have been given their delegate before
   * get() runs. The module argument is not stored.
   */
  public GoodsModule_ProvidesGoodsDependenciesFactory(GoodsModule module,
      Provider analyticsProvider,
      Provider cartItemAnalyticsProvider,
      Provider cartAnalyticsProvider, DelegateFactory routerProvider,
      Provider contextProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider,
      PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogApiProvider,
      Provider sessionTokenDataSourceProvider,
      DelegateFactory netClientConfigProvider, Provider tokenProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider favoritesRepositoryProvider,
      Provider cartRepositoryProvider, Provider cartCacheProvider,
      Provider cartCleanedRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider cachedReviewableItemsRepositoryProvider,
      Provider goodsRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider cachedRecentOrdersRepositoryProvider,
      Provider cachedGoodsDetailsCarouselRepositoryProvider,
      Provider cachedGoodsDetailsRecommendationRepositoryProvider,
      Provider goodsSearchHistoryDataSourceProvider,
      Provider addressesServiceProvider,
      Provider showNavigationHintRepositoryProvider,
      Provider goodsCommentsRepositoryProvider,
      Provider goodsReviewsProvider, Provider goodsFactoryProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider reportCommentSnackbarRepositoryProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider customQtyDataSourceProvider,
      Provider customQtyOnboardingRepositoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider goodsMapperProvider,
      Provider goodsListingRepositoryProvider,
      Provider seenBeforeDataSourceProvider,
      Provider subscriptionStatusRuntimeProvider,
      Provider subscriptionEntryOpenerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.catalogApiProvider = catalogApiProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.tokenProvider = tokenProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cachedReviewableItemsRepositoryProvider = cachedReviewableItemsRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.cachedRecentOrdersRepositoryProvider = cachedRecentOrdersRepositoryProvider;
    this.cachedGoodsDetailsCarouselRepositoryProvider = cachedGoodsDetailsCarouselRepositoryProvider;
    this.cachedGoodsDetailsRecommendationRepositoryProvider = cachedGoodsDetailsRecommendationRepositoryProvider;
    this.goodsSearchHistoryDataSourceProvider = goodsSearchHistoryDataSourceProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.showNavigationHintRepositoryProvider = showNavigationHintRepositoryProvider;
    this.goodsCommentsRepositoryProvider = goodsCommentsRepositoryProvider;
    this.goodsReviewsProvider = goodsReviewsProvider;
    this.goodsFactoryProvider = goodsFactoryProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.reportCommentSnackbarRepositoryProvider = reportCommentSnackbarRepositoryProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.customQtyOnboardingRepositoryProvider = customQtyOnboardingRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.seenBeforeDataSourceProvider = seenBeforeDataSourceProvider;
    this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
    this.subscriptionEntryOpenerProvider = subscriptionEntryOpenerProvider;
  }

  @Override
  public final Object get() {
    // Each provider is resolved before anything is constructed, so one that throws stops the build
    // and no partial dependencies object is returned.
    GoodsAnalytics analytics = analyticsProvider.get();
    CartItemAnalytics cartItemAnalytics = cartItemAnalyticsProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    // Resolving the DelegateFactory passes the call through to the delegate it was given.
    Router router = routerProvider.get();
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CatalogApi catalogApi = catalogApiProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    // Resolved but not passed on to the dependencies object
    netClientConfigProvider.get();
    // A bare tokenProvider would refer to the local being declared, whose scope starts at its own
    // initializer, so this is required.
    TokenProvider tokenProvider = this.tokenProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    CachedReviewableItemsRepository cachedReviewableItemsRepository = cachedReviewableItemsRepositoryProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Resolved through a DelegateFactory, so it also depends on that delegate having been set.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    CachedRecentOrdersRepository cachedRecentOrdersRepository = cachedRecentOrdersRepositoryProvider.get();
    CachedGoodsDetailsCarouselRepository cachedGoodsDetailsCarouselRepository = cachedGoodsDetailsCarouselRepositoryProvider.get();
    CachedGoodsDetailsRecommendationRepository cachedGoodsDetailsRecommendationRepository = cachedGoodsDetailsRecommendationRepositoryProvider.get();
    GoodsSearchHistoryDataSource goodsSearchHistoryDataSource = goodsSearchHistoryDataSourceProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    ShowNavigationHintRepository showNavigationHintRepository = showNavigationHintRepositoryProvider.get();
    GoodsCommentsRepository goodsCommentsRepository = goodsCommentsRepositoryProvider.get();
    GoodsReviews goodsReviews = goodsReviewsProvider.get();
    GoodsFactory goodsFactory = goodsFactoryProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = tabBarElevationManagementRepositoryProvider.get();
    ReportCommentSnackbarRepository reportCommentSnackbarRepository = reportCommentSnackbarRepositoryProvider.get();
    // Resolved but not passed on to the dependencies object
    applicationTypeProvider.get();
    // this is needed for the same shadowing reason as tokenProvider above.
    BrandConfigProvider brandConfigProvider = this.brandConfigProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    CustomQtyOnboardingRepository customQtyOnboardingRepository = customQtyOnboardingRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    // The mapper arrives already built, even though its CartCache and TogglesRepository inputs are
    // also passed on separately.
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
    SeenBeforeDataSource seenBeforeDataSource = seenBeforeDataSourceProvider.get();
    SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
    SubscriptionEntryOpener subscriptionEntryOpener = subscriptionEntryOpenerProvider.get();
    // The argument order differs from the resolution order. For example, logger is resolved
    // seventh but passed fifth, and context is resolved fifth but passed ninth. A new dependency
    // therefore has to follow the GoodsDependenciesImpl signature, not the field list.
    return new GoodsDependenciesImpl(analytics, cartItemAnalytics, cartAnalytics,
        router, logger, catalogApi, sessionTokenDataSource, dispatchers, context, tokenProvider,
        authStatusDataSource, favoritesRepository, cartRepository, cartCache, cartCleanedRepository,
        stampsRepository, cachedReviewableItemsRepository, goodsRepository, lastGoodCountChecker,
        shouldShowGoodsToOrderChecker, togglesRepository, cachedUserRepository,
        cachedRecentOrdersRepository, cachedGoodsDetailsCarouselRepository,
        cachedGoodsDetailsRecommendationRepository, goodsSearchHistoryDataSource, addressesService,
        showNavigationHintRepository, goodsCommentsRepository, goodsReviews, goodsFactory,
        tabBarElevationManagementRepository, reportCommentSnackbarRepository, brandConfigProvider,
        navigateSourceToCartRepository, customQtyDataSource, customQtyOnboardingRepository,
        globalSnackbarNotificator, goodsMapper, goodsListingRepository, seenBeforeDataSource,
        subscriptionStatusRuntime, subscriptionEntryOpener);
  }
}

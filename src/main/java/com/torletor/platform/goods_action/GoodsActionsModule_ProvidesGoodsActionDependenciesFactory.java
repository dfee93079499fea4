/*
 * Assembles the dependency bundle for the goods-action feature. It holds thirty-seven providers,
 * and each call to get asks every one of them for its value once, in field order, then hands all
 * thirty-seven values to a new GoodsActionDependenciesImpl. The constructor only stores the
 * providers and resolves nothing, so the wiring can be finished before any value is needed. Three
 * of the providers are Dagger DelegateFactory instances, whose delegates must be set before get
 * first runs. The factory keeps no instance of its own, so each get builds a fresh bundle and any
 * sharing is up to whatever wraps this factory.
 */
package com.torletor.platform.goods_action;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics;
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository;
import com.torletor.platform.goods_action.repository.GoodsActionsRepository;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedRecentOrdersRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Dagger Factory, so get is declared to return Object and callers receive the
 * GoodsActionDependenciesImpl only through that type.
 */
public final class GoodsActionsModule_ProvidesGoodsActionDependenciesFactory implements Factory {
  /**
   * Filled from a DelegateFactory, so reading it fails with an IllegalStateException until Dagger
   * has set that delegate; lentaLoggerProvider and cachedUserRepositoryProvider are filled the
   * same way and follow the same rule.
   */
  public final Provider<Router> routerProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<GoodsActionsRepository> repositoryProvider;

  /**
   * Filled from the concrete GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory rather than a
   * plain Provider, so the constructor signature depends on that class existing.
   */
  public final Provider<GoodsActionAnalytics> goodsActionAnalyticsProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Filled from the auth module's AuthStatusDataSourceModule factory, so the auth status object
   * comes from that module and not from anything in this package.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<AppliedFiltersLocalRepository> appliedFiltersLocalRepositoryProvider;

  public final Provider<ActionSortTypeLocalRepository> actionSortTypeLocalRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<CartCache> cartCacheProvider;

  /**
   * Filled from the AppModule factory, so this bundle uses whichever ApplicationType that module
   * supplies.
   */
  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * Holds a Provider whose value is itself a BrandConfigProvider object, not a resolved config
   * value.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<FiltersOneClickErrorRepository> filtersOneClickErrorRepositoryProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<PromoActionRepository> promoActionRepositoryProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<CmsWidgetReloader> cmsWidgetReloaderProvider;

  public final Provider<MainAnalytics> mainAnalyticsProvider;

  public final Provider<AvailableDiscountsAnalytics> availableDiscountsAnalyticsProvider;

  public final Provider<CatalogAnalytics> catalogAnalyticsProvider;

  /**
   * Stored near the end of the field list, yet its value is passed ninth to
   * GoodsActionDependenciesImpl, right after the auth status data source.
   */
  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<CachedRecentOrdersRepository> cachedRecentOrdersRepositoryProvider;

  public final Provider<GoodsCategoriesDataSource> goodsCategoriesDataSourceProvider;

  /**
   * Last in the field list, the constructor parameters, and the argument list of
   * GoodsActionDependenciesImpl alike.
   */
  public final Provider<GoodsMapper> goodsMapperProvider;

  /**
   * Most parameters are raw Provider, so the element type is fixed only by the typed field; a
   * provider of the wrong type is not caught here but later in get, as a ClassCastException at the
   * typed local that receives its value.
   */
  public GoodsActionsModule_ProvidesGoodsActionDependenciesFactory(
      DelegateFactory routerProvider,
      DelegateFactory lentaLoggerProvider,
      Provider dispatchersProvider,
      Provider contextProvider,
      Provider repositoryProvider,
      GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory goodsActionAnalyticsProvider,
      Provider togglesRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider goodsListingRepositoryProvider,
      Provider favoritesRepositoryProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider appliedFiltersLocalRepositoryProvider,
      Provider actionSortTypeLocalRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider cartCacheProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      Provider filtersOneClickErrorRepositoryProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider promoActionRepositoryProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider customQtyDataSourceProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider cmsWidgetReloaderProvider,
      Provider mainAnalyticsProvider,
      Provider availableDiscountsAnalyticsProvider,
      Provider catalogAnalyticsProvider,
      Provider addressesServiceProvider,
      Provider cachedRecentOrdersRepositoryProvider,
      Provider goodsCategoriesDataSourceProvider,
      Provider goodsMapperProvider) {
    // Plain assignment in parameter order with no provider read, which keeps construction
    // independent of whether the DelegateFactory delegates are set yet.
    this.routerProvider = routerProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.goodsActionAnalyticsProvider = goodsActionAnalyticsProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.appliedFiltersLocalRepositoryProvider = appliedFiltersLocalRepositoryProvider;
    this.actionSortTypeLocalRepositoryProvider = actionSortTypeLocalRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.filtersOneClickErrorRepositoryProvider = filtersOneClickErrorRepositoryProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.promoActionRepositoryProvider = promoActionRepositoryProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.cmsWidgetReloaderProvider = cmsWidgetReloaderProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.availableDiscountsAnalyticsProvider = availableDiscountsAnalyticsProvider;
    this.catalogAnalyticsProvider = catalogAnalyticsProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.cachedRecentOrdersRepositoryProvider = cachedRecentOrdersRepositoryProvider;
    this.goodsCategoriesDataSourceProvider = goodsCategoriesDataSourceProvider;
    this.goodsMapperProvider = goodsMapperProvider;
  }

  @Override
  public final Object get() {
    // Every provider is read exactly once per call, in field order; if any get throws, the
    // providers after it are never consulted and no bundle is created.
    Router router = routerProvider.get();
    // Read second here but passed third to GoodsActionDependenciesImpl, after dispatchers, so the
    // read order and the argument order differ at this point.
    LentaLogger logger = lentaLoggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    Context context = contextProvider.get();
    GoodsActionsRepository repository = repositoryProvider.get();
    GoodsActionAnalytics goodsActionAnalytics = goodsActionAnalyticsProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    AppliedFiltersLocalRepository appliedFiltersLocalRepository = appliedFiltersLocalRepositoryProvider.get();
    ActionSortTypeLocalRepository actionSortTypeLocalRepository = actionSortTypeLocalRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    // The concrete AppModule factory is called directly through the field, so the value is
    // whatever that module's provision returns at this moment.
    ApplicationType applicationType = applicationTypeProvider.get();
    // The local is named brandConfig, but it holds the BrandConfigProvider object itself;
    // GoodsActionDependenciesImpl receives that provider object, not a resolved config.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    FiltersOneClickErrorRepository filtersOneClickErrorRepository = filtersOneClickErrorRepositoryProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository =
        tabBarElevationManagementRepositoryProvider.get();
    PromoActionRepository promoActionRepository = promoActionRepositoryProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    CmsWidgetReloader cmsWidgetReloader = cmsWidgetReloaderProvider.get();
    MainAnalytics mainAnalytics = mainAnalyticsProvider.get();
    AvailableDiscountsAnalytics availableDiscountsAnalytics = availableDiscountsAnalyticsProvider.get();
    CatalogAnalytics catalogAnalytics = catalogAnalyticsProvider.get();
    // Read late, next to the other cached and service dependencies, but moved up to ninth place in
    // the constructor call below.
    AddressesService addressesService = addressesServiceProvider.get();
    CachedRecentOrdersRepository cachedRecentOrdersRepository = cachedRecentOrdersRepositoryProvider.get();
    GoodsCategoriesDataSource goodsCategoriesDataSource = goodsCategoriesDataSourceProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    // The argument order must match the GoodsActionDependenciesImpl constructor, which differs
    // from the read order in two places: dispatchers comes before logger, and addressesService
    // sits between authStatusDataSource and cachedUserRepository; all other values keep their read
    // order.
    return new GoodsActionDependenciesImpl(
        router,
        dispatchers,
        logger,
        context,
        repository,
        goodsActionAnalytics,
        togglesRepository,
        authStatusDataSource,
        addressesService,
        cachedUserRepository,
        goodsListingRepository,
        favoritesRepository,
        cartRepository,
        cartCleanedRepository,
        stampsRepository,
        appliedFiltersLocalRepository,
        actionSortTypeLocalRepository,
        lastGoodCountChecker,
        shouldShowGoodsToOrderChecker,
        cartCache,
        applicationType,
        brandConfig,
        filtersOneClickErrorRepository,
        tabBarElevationManagementRepository,
        promoActionRepository,
        actionPreviewUTMRepository,
        navigateSourceToCartRepository,
        customQtyDataSource,
        globalSnackbarNotificator,
        cmsConstructorWidgetsReader,
        cmsWidgetReloader,
        mainAnalytics,
        availableDiscountsAnalytics,
        catalogAnalytics,
        cachedRecentOrdersRepository,
        goodsCategoriesDataSource,
        goodsMapper);
  }
}

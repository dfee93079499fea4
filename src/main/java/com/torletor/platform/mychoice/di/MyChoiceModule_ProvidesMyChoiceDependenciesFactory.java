/*
 * Gathers the 28 collaborators the MyChoice feature needs and bundles them into a
 * MyChoiceDependenciesImpl. The constructor only stores providers, and all resolution happens in
 * get(). That method calls 27 of them in declaration order and passes the vertical preview mapper
 * factory through unresolved. Three inputs arrive as DelegateFactory, so get() depends on their
 * delegates having been set. No result is cached, so each get() builds a new bundle.
 */
package com.torletor.platform.mychoice.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.catalog.service.listing.AppliedFilters;
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors;
import com.torletor.kmp.mychoice.MyChoiceFactory;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyChoiceModule_ProvidesMyChoiceDependenciesFactory implements Factory {
  /**
   * Resolved first in get(), so a failure here stops the build before any other provider runs.
   */
  public final Provider<Context> contextProvider;

  /**
   * Backed by a DelegateFactory, which forwards to a delegate assigned after construction;
   * resolving it before that assignment fails.
   */
  public final Provider<Router> routerProvider;

  /**
   * Also backed by a DelegateFactory, under the same rule that its delegate must be in place
   * before get() runs.
   */
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<MainAnalytics> mainAnalyticsProvider;

  public final Provider<MyChoiceFactory> myChoiceFactoryProvider;

  public final Provider<AppliedFilters> kmpAppliedFiltersProvider;

  public final Provider<FiltersOneClickErrors> kmpFiltersOneClickErrorsProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  /**
   * The only provider this class never calls get() on; it is passed on as is, so
   * MyChoiceDependenciesImpl controls when, and how often, a mapper is produced.
   */
  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<CustomQtyOnboardingRepository> customQtyOnboardingRepositoryProvider;

  public final Provider<MyChooseGoodsSortTypeLocalRepository> myChooseGoodsSortTypeLocalRepositoryProvider;

  public final Provider<AppliedFiltersLocalRepository> appliedFiltersLocalRepositoryProvider;

  public final Provider<FiltersOneClickErrorRepository> filtersOneClickErrorRepositoryProvider;

  /**
   * The third DelegateFactory-backed input, bound by the same rule as the router and logger
   * providers.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Last constructor argument and last value passed to MyChoiceDependenciesImpl; both lists share
   * one order.
   */
  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * Stores each argument in the field of the same name without calling get(), so building this
   * factory never forces any dependency. Arguments are positional and most are raw Provider, so
   * two swapped entries still compile and surface only when get() runs, as a ClassCastException.
   */
  public MyChoiceModule_ProvidesMyChoiceDependenciesFactory(Provider contextProvider,
      DelegateFactory routerProvider, DelegateFactory loggerProvider,
      Provider dispatchersProvider,
      Provider mainAnalyticsProvider,
      Provider myChoiceFactoryProvider,
      Provider kmpAppliedFiltersProvider,
      Provider kmpFiltersOneClickErrorsProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider globalSnackbarProvider,
      Provider goodsMapperProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider,
      Provider cartCacheProvider, Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider togglesRepositoryProvider,
      Provider customQtyDataSourceProvider,
      Provider customQtyOnboardingRepositoryProvider,
      Provider myChooseGoodsSortTypeLocalRepositoryProvider,
      Provider appliedFiltersLocalRepositoryProvider,
      Provider filtersOneClickErrorRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider brandConfigProvider,
      Provider addressesServiceProvider) {
    // Assignments mirror the parameter list, and every field is final, so the set of providers
    // cannot change after construction.
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.myChoiceFactoryProvider = myChoiceFactoryProvider;
    this.kmpAppliedFiltersProvider = kmpAppliedFiltersProvider;
    this.kmpFiltersOneClickErrorsProvider = kmpFiltersOneClickErrorsProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.globalSnackbarProvider = globalSnackbarProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    // Stored with its concrete factory type widened to Provider; it is the only argument typed as
    // a specific factory class.
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.customQtyOnboardingRepositoryProvider = customQtyOnboardingRepositoryProvider;
    this.myChooseGoodsSortTypeLocalRepositoryProvider = myChooseGoodsSortTypeLocalRepositoryProvider;
    this.appliedFiltersLocalRepositoryProvider = appliedFiltersLocalRepositoryProvider;
    this.filtersOneClickErrorRepositoryProvider = filtersOneClickErrorRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  /**
   * Resolves every provider except the preview mapper, one per line in declaration order, then
   * builds the bundle. If any provider throws, the call aborts and no bundle is built. Calling
   * get() twice resolves all 27 providers twice, and whether the same objects come back depends on
   * each provider.
   */
  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // Delegate-backed, so this throws if the router delegate has not been assigned yet.
    Router router = routerProvider.get();
    // The same delegate rule applies as for the router.
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    MainAnalytics mainAnalytics = mainAnalyticsProvider.get();
    MyChoiceFactory myChoiceFactory = myChoiceFactoryProvider.get();
    // The two kmp-prefixed filter values are resolved here, apart from the local filter
    // repositories further down; each goes to its own constructor slot.
    AppliedFilters kmpAppliedFilters = kmpAppliedFiltersProvider.get();
    FiltersOneClickErrors kmpFiltersOneClickErrors = kmpFiltersOneClickErrorsProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = tabBarElevationManagementRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbar = globalSnackbarProvider.get();
    // Resolved eagerly, unlike the vertical preview mapper, which is never resolved in this
    // method.
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    CustomQtyOnboardingRepository customQtyOnboardingRepository = customQtyOnboardingRepositoryProvider.get();
    MyChooseGoodsSortTypeLocalRepository myChooseGoodsSortTypeLocalRepository = myChooseGoodsSortTypeLocalRepositoryProvider.get();
    AppliedFiltersLocalRepository appliedFiltersLocalRepository = appliedFiltersLocalRepositoryProvider.get();
    FiltersOneClickErrorRepository filtersOneClickErrorRepository = filtersOneClickErrorRepositoryProvider.get();
    // The third delegate-backed provider; although it is resolved late, it still throws if its
    // delegate is unset.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    // Last value resolved; the constructor call below takes the same order, with the preview
    // mapper provider slotted in right after goodsMapper.
    AddressesService addressesService = addressesServiceProvider.get();
    // The preview mapper is handed over as a provider, not as an instance.
    return new MyChoiceDependenciesImpl(context, router, logger, dispatchers,
        mainAnalytics, myChoiceFactory, kmpAppliedFilters, kmpFiltersOneClickErrors,
        tabBarElevationManagementRepository, globalSnackbar, goodsMapper,
        goodsToVerticalProductPreviewMapperProvider, cartCache, cartRepository, cartCleanedRepository,
        navigateSourceToCartRepository, stampsRepository, lastGoodCountChecker,
        shouldShowGoodsToOrderChecker, togglesRepository, customQtyDataSource,
        customQtyOnboardingRepository, myChooseGoodsSortTypeLocalRepository,
        appliedFiltersLocalRepository, filtersOneClickErrorRepository, cachedUserRepository,
        brandConfig, addressesService);
  }
}

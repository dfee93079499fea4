/*
 * Builds the recipes feature's dependency bundle. The constructor stores thirty-one providers.
 * Each get() call asks every provider except the second preview-mapper factory for a value, then
 * passes those values into a new RecipesDependenciesImpl, together with that second factory object
 * itself. The providers share no state through this class, so whether two calls see the same cart
 * cache or repository depends on how each supplied provider is scoped. Three providers arrive as
 * DelegateFactory, so get() can only succeed once the owning component has wired their delegates.
 */
package com.torletor.platform.recipes.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.recipes.RecipesFactory;
import com.torletor.kmp.recipes.repository.RecipesClient;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.recipes.analytics.RecipesAnalytics;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Unchecked and raw-type warnings are silenced because the constructor accepts raw Provider and
 * DelegateFactory values and stores them in typed fields. A provider yielding the wrong type would
 * surface only as a ClassCastException at the matching assignment in get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipesModule_ProvidesRecipesDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  // Supplied as a DelegateFactory, which lets the router take part in a dependency cycle; calling
  // get() on it before the component sets its delegate throws IllegalStateException.
  public final Provider<Router> routerProvider;

  // Also a DelegateFactory, so the same rule holds: its delegate must be set before get() runs.
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<MainAnalytics> mainAnalyticsProvider;

  public final Provider<RecipesAnalytics> recipesAnalyticsProvider;

  public final Provider<RecipesRepository> recipesRepositoryProvider;

  public final Provider<RecipesFactory> recipesFactoryProvider;

  public final Provider<RecipesClient> recipesClientProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;

  // Typed as the concrete mapper factory rather than a raw Provider. get() calls it once per build
  // and keeps nothing from it.
  public final GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider;

  // Never called here. This instance is itself an argument to RecipesDependenciesImpl, so every
  // bundle built by this factory receives the same mapper factory object.
  public final GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider2;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartLookupRepository> cartLookupRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<CatalogAnalytics> catalogAnalyticsProvider;

  // The third DelegateFactory, resolved only inside get() and subject to the same wiring rule as
  // the router and logger.
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  // The constructor takes the concrete auth-status module factory for this slot, and the field
  // holds it behind the same Provider interface as the rest.
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<AppliedFiltersLocalRepository> appliedFiltersLocalRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  // The constructor only stores references and calls no provider, so a DelegateFactory whose
  // delegate is not yet set may be passed in; the check happens only when get() runs. The two
  // mapper parameters share a type, so swapping them still compiles but changes which one is
  // invoked and which one is handed on.
  public RecipesModule_ProvidesRecipesDependenciesFactory(Provider contextProvider,
      DelegateFactory routerProvider, DelegateFactory loggerProvider,
      Provider dispatchersProvider,
      Provider mainAnalyticsProvider,
      Provider recipesAnalyticsProvider,
      Provider recipesRepositoryProvider,
      Provider recipesFactoryProvider,
      Provider recipesClientProvider,
      Provider globalSnackbarProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider2,
      Provider cartCacheProvider, Provider cartRepositoryProvider,
      Provider cartLookupRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider togglesRepositoryProvider,
      Provider goodsMapperProvider,
      Provider goodsListingRepositoryProvider,
      Provider favoritesRepositoryProvider,
      Provider customQtyDataSourceProvider,
      Provider catalogAnalyticsProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider brandConfigProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider appliedFiltersLocalRepositoryProvider,
      Provider addressesServiceProvider) {
    // Each field keeps the exact provider object given, so every later get() call goes back to the
    // same providers.
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.recipesAnalyticsProvider = recipesAnalyticsProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.recipesFactoryProvider = recipesFactoryProvider;
    this.recipesClientProvider = recipesClientProvider;
    this.globalSnackbarProvider = globalSnackbarProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    this.goodsToVerticalProductPreviewMapperProvider2 = goodsToVerticalProductPreviewMapperProvider2;
    this.cartCacheProvider = cartCacheProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.catalogAnalyticsProvider = catalogAnalyticsProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.appliedFiltersLocalRepositoryProvider = appliedFiltersLocalRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  // Resolves every dependency anew on each call, in field order. A provider that throws stops the
  // build before the bundle exists, and later providers are never reached. For example, if the
  // cart repository provider throws, the lookup, cleaned, navigate-source, stamps and later
  // providers are not called.
  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // Router and logger come from DelegateFactory instances, so an unwired cycle fails here before
    // any cart or catalog provider is touched.
    Router router = routerProvider.get();
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    MainAnalytics mainAnalytics = mainAnalyticsProvider.get();
    RecipesAnalytics recipesAnalytics = recipesAnalyticsProvider.get();
    RecipesRepository recipesRepository = recipesRepositoryProvider.get();
    RecipesFactory recipesFactory = recipesFactoryProvider.get();
    RecipesClient recipesClient = recipesClientProvider.get();
    GlobalSnackbarNotificator globalSnackbar = globalSnackbarProvider.get();
    // The first mapper is requested but unused; the second mapper factory itself is passed on.
    goodsToVerticalProductPreviewMapperProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartLookupRepository cartLookupRepository = cartLookupRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    CatalogAnalytics catalogAnalytics = catalogAnalyticsProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    AppliedFiltersLocalRepository appliedFiltersLocalRepository = appliedFiltersLocalRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // A new RecipesDependenciesImpl is returned on every call. Any sharing of one bundle between
    // callers must therefore come from scoping outside this class.
    return new RecipesDependenciesImpl(context, router, logger, dispatchers, mainAnalytics, recipesAnalytics, recipesRepository, recipesFactory, recipesClient, globalSnackbar, goodsToVerticalProductPreviewMapperProvider2, cartCache, cartRepository, cartLookupRepository, cartCleanedRepository, navigateSourceToCartRepository, stampsRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker, togglesRepository, goodsMapper, goodsListingRepository, favoritesRepository, customQtyDataSource, catalogAnalytics, cachedUserRepository, brandConfig, authStatusDataSource, appliedFiltersLocalRepository, addressesService);
  }
}

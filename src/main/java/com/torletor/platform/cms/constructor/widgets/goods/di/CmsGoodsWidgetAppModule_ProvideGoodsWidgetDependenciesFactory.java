/*
 * Gathers everything the goods widget needs into one GoodsWidgetDependenciesImpl. That covers
 * navigation, dispatchers, logging, the CMS constructor widget reader, writer, pagination and
 * reloader, toggles, and the cart, goods, stamps and favorites repositories. It also covers user
 * and auth state, brand config, addresses, snackbar notification, error text formatting, custom
 * quantity data and three analytics objects. The constructor only stores the thirty providers and
 * resolves none of them. get reads each provider once, in field order, and hands the values to the
 * implementation's constructor; nothing is kept, so every call builds a new object and re-reads
 * all providers.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsWriter;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsGoodsWidgetAppModule_ProvideGoodsWidgetDependenciesFactory implements Factory {
  /**
   * Every field is public and final and is assigned once in the constructor; the type argument of
   * each is what get relies on when it stores the provided value in a typed local.
   */
  public final Provider<Context> contextProvider;

  /**
   * Taken as a DelegateFactory, so the router binding can be wired in after this factory exists;
   * the logger and cached user providers work the same way, and each delegate must be set before
   * get runs.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Four CMS constructor collaborators follow: the widget reader and writer, the pagination
   * interactor and the widget reloader, each read anew on every get call.
   */
  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<CmsConstructorWidgetsWriter> cmsConstructorWidgetsWriterProvider;

  public final Provider<CmsConstructorPaginationInteractor> cmsConstructorPaginationInteractorProvider;

  public final Provider<CmsWidgetReloader> cmsWidgetReloaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The cart-related providers, from the cart cache through the two checkers to the
   * navigate-source repository, are passed on unchanged and in this order.
   */
  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LocalGoodsRepository> localGoodsRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  /**
   * Declared as Provider<AuthStatusDataSource> but filled with
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, which the constructor takes by
   * its concrete type.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  /**
   * Despite its name this field is a provider of BrandConfigProvider; get stores its value in a
   * local named brandConfig.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  /**
   * Filled with CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory, whose get builds
   * a new ListingErrorTextFormatter from a Context on each call, so each dependencies object gets
   * its own formatter.
   */
  public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  public final Provider<CustomQtyOnboardingRepository> customQtyOnboardingRepositoryProvider;

  public final Provider<CmsGoodsWidgetAnalytics> goodsWidgetAnalyticsProvider;

  /**
   * Filled with GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory, taken by its concrete type
   * in the constructor.
   */
  public final Provider<GoodsActionAnalytics> goodsActionAnalyticsProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  /**
   * Most parameters are raw Provider or DelegateFactory, and assigning them to the typed fields is
   * an unchecked conversion. A provider of the wrong type is accepted here and only fails with
   * ClassCastException in get, at the line that stores its value in a typed local. For example, a
   * provider of String passed as dispatchersProvider builds fine but throws when get assigns its
   * result to AppDispatchers.
   */
  public CmsGoodsWidgetAppModule_ProvideGoodsWidgetDependenciesFactory(
      Provider contextProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider cmsConstructorWidgetsWriterProvider,
      Provider cmsConstructorPaginationInteractorProvider,
      Provider cmsWidgetReloaderProvider,
      Provider togglesRepositoryProvider, Provider cartCacheProvider,
      Provider cartCleanedRepositoryProvider,
      Provider cartRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider goodsRepositoryProvider,
      Provider localGoodsRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider favoritesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider brandConfigProvider,
      Provider addressesServiceProvider,
      Provider globalSnackbarNotificatorProvider,
      CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory errorTextFormatterProvider,
      Provider customQtyDataSourceProvider,
      Provider customQtyOnboardingRepositoryProvider,
      Provider goodsWidgetAnalyticsProvider,
      GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory goodsActionAnalyticsProvider,
      Provider cartAnalyticsProvider) {
    // These assignments only store references and call no provider, which is why the
    // DelegateFactory parameters may still lack their targets at this point.
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.cmsConstructorWidgetsWriterProvider = cmsConstructorWidgetsWriterProvider;
    this.cmsConstructorPaginationInteractorProvider = cmsConstructorPaginationInteractorProvider;
    this.cmsWidgetReloaderProvider = cmsWidgetReloaderProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.localGoodsRepositoryProvider = localGoodsRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
    this.customQtyOnboardingRepositoryProvider = customQtyOnboardingRepositoryProvider;
    this.goodsWidgetAnalyticsProvider = goodsWidgetAnalyticsProvider;
    this.goodsActionAnalyticsProvider = goodsActionAnalyticsProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // All values are collected before construction begins; if any provider throws, the exception
    // leaves get and no dependencies object is built.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    CmsConstructorWidgetsWriter cmsConstructorWidgetsWriter = cmsConstructorWidgetsWriterProvider.get();
    CmsConstructorPaginationInteractor cmsConstructorPaginationInteractor = cmsConstructorPaginationInteractorProvider.get();
    CmsWidgetReloader cmsWidgetReloader = cmsWidgetReloaderProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    LocalGoodsRepository localGoodsRepository = localGoodsRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    // Read through a DelegateFactory, like the router and logger above, so this is where an unset
    // delegate would surface.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    ListingErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    CustomQtyOnboardingRepository customQtyOnboardingRepository = customQtyOnboardingRepositoryProvider.get();
    CmsGoodsWidgetAnalytics goodsWidgetAnalytics = goodsWidgetAnalyticsProvider.get();
    GoodsActionAnalytics goodsActionAnalytics = goodsActionAnalyticsProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    // The thirty values are passed by position in field order; any change to the implementation's
    // parameter list has to be mirrored here, with each value kept in the slot of its type.
    return new GoodsWidgetDependenciesImpl(context, router, dispatchers, logger,
        cmsConstructorWidgetsReader, cmsConstructorWidgetsWriter, cmsConstructorPaginationInteractor,
        cmsWidgetReloader, togglesRepository, cartCache, cartCleanedRepository, cartRepository,
        lastGoodCountChecker, shouldShowGoodsToOrderChecker, navigateSourceToCartRepository, goodsRepository,
        localGoodsRepository, stampsRepository, favoritesRepository, cachedUserRepository, authStatusDataSource,
        brandConfig, addressesService, globalSnackbarNotificator, errorTextFormatter, customQtyDataSource,
        customQtyOnboardingRepository, goodsWidgetAnalytics, goodsActionAnalytics, cartAnalytics);
  }
}

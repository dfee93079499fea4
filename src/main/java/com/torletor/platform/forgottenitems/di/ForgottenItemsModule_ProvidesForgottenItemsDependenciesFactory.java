/*
 * Assembles the forgotten-items feature's dependency bundle from shared app services. The
 * constructor stores one provider per service, and get() pulls a value from each and passes them
 * into a new ForgottenItemsDependenciesImpl. Providers are read in declaration order on every
 * get() call, so nothing is cached here between calls. Some inputs arrive as DelegateFactory
 * instances or concrete factories instead of plain providers, but all are read through the same
 * Provider.get() call. The delegating ones must be wired before get() runs.
 */
package com.torletor.platform.forgottenitems.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics;
import com.torletor.platform.forgottenitems.ForgottenItemsRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory type, so get() returns Object and the caller must cast it; whether a
 * provider really yields the type its field declares is only checked when get() reads each value
 * into a typed local.
 */
public final class ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory implements Factory {
  /**
   * Fields are public and final: they are set once in the constructor and read only by get(), so
   * they cannot be swapped later, though any other code can read them.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Filled from a DelegateFactory, whose target is attached after this factory is built; calling
   * get() before that attachment cannot yield a logger.
   */
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Its value is discarded in get(), so ForgottenItemsDependenciesImpl takes one argument fewer
   * than this class has provider fields; keep that in mind when matching fields to constructor
   * positions.
   */
  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<ForgottenItemsRepository> forgottenItemsRepositoryProvider;

  public final Provider<ForgottenItemsSessionRepository> forgottenItemsSessionRepositoryProvider;

  public final Provider<ForgottenItemsAnalytics> forgottenItemsAnalyticsProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  /**
   * Like the logger and router providers, supplied as a DelegateFactory, so the cached-user
   * repository comes through a delegate that is set after construction.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;

  public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

  public final Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;

  /**
   * The module argument is accepted but never stored or used. Most parameters are raw Provider
   * types, so Java does not check that each provider yields the type its field declares; a
   * mismatched provider surfaces as a ClassCastException when get() assigns its value to a typed
   * local.
   */
  public ForgottenItemsModule_ProvidesForgottenItemsDependenciesFactory(
      ForgottenItemsModule module,
      Provider contextProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider, DelegateFactory routerProvider,
      Provider togglesRepositoryProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      Provider forgottenItemsRepositoryProvider,
      Provider forgottenItemsSessionRepositoryProvider,
      Provider forgottenItemsAnalyticsProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider cartCacheProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider favoritesRepositoryProvider,
      Provider stampsRepositoryProvider,
      Provider lastGoodCountCheckerProvider,
      Provider shouldShowGoodsToOrderCheckerProvider,
      Provider navigateSourceToCartRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider addressesServiceProvider,
      Provider cartCheckoutRepositoryProvider,
      Provider checkoutStateRepositoryProvider,
      Provider checkoutEntryHandoffRepositoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider customQtyDataSourceProvider) {
    // Each parameter is copied into the field of the same name; the constructor calls no provider,
    // so building this factory resolves nothing and works even while delegates are not yet wired.
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.routerProvider = routerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.forgottenItemsRepositoryProvider = forgottenItemsRepositoryProvider;
    this.forgottenItemsSessionRepositoryProvider = forgottenItemsSessionRepositoryProvider;
    this.forgottenItemsAnalyticsProvider = forgottenItemsAnalyticsProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
    this.checkoutEntryHandoffRepositoryProvider = checkoutEntryHandoffRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.customQtyDataSourceProvider = customQtyDataSourceProvider;
  }

  /**
   * Each call produces a new ForgottenItemsDependenciesImpl; whether its services are shared with
   * earlier calls depends on how each provider is scoped, not on this method.
   */
  @Override
  public final Object get() {
    // Providers are called in field order; if one throws, the later ones are never asked and no
    // dependencies object is built.
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    Router router = routerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The application type is resolved but not handed to the dependencies.
    applicationTypeProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    ForgottenItemsRepository forgottenItemsRepository = forgottenItemsRepositoryProvider.get();
    ForgottenItemsSessionRepository forgottenItemsSessionRepository =
        forgottenItemsSessionRepositoryProvider.get();
    ForgottenItemsAnalytics forgottenItemsAnalytics = forgottenItemsAnalyticsProvider.get();
    // This provider is the auth module's factory passed in directly, yet it is read through the
    // same get() call as the plain providers, so it resolves at the same point in the sequence.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    FavoritesRepository favoritesRepository = favoritesRepositoryProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    LastGoodCountChecker lastGoodCountChecker = lastGoodCountCheckerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker =
        shouldShowGoodsToOrderCheckerProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository =
        navigateSourceToCartRepositoryProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    CartCheckoutRepository cartCheckoutRepository = cartCheckoutRepositoryProvider.get();
    CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
    CheckoutEntryHandoffRepository checkoutEntryHandoffRepository =
        checkoutEntryHandoffRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    CustomQtyDataSource customQtyDataSource = customQtyDataSourceProvider.get();
    // Arguments follow field order with the application type left out. Reordering fields or adding
    // a provider means updating this call to match the constructor's parameter order, since
    // mismatched adjacent arguments of different types would fail to compile but same-typed ones
    // would not.
    return new ForgottenItemsDependenciesImpl(context, dispatchers,
        logger, router, togglesRepository, brandConfig, forgottenItemsRepository,
        forgottenItemsSessionRepository, forgottenItemsAnalytics, authStatusDataSource, cartCache,
        cartRepository, cartCleanedRepository, favoritesRepository, stampsRepository,
        lastGoodCountChecker, shouldShowGoodsToOrderChecker, navigateSourceToCartRepository,
        cachedUserRepository, addressesService, cartCheckoutRepository, checkoutStateRepository,
        checkoutEntryHandoffRepository, globalSnackbarNotificator, customQtyDataSource);
  }
}

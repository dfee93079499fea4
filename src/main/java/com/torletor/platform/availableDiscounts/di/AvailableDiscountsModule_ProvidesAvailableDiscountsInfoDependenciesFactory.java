/*
 * Collects eighteen collaborators and bundles them into a
 * ProvidesAvailableDiscountsInfoDependencies object. They cover discount, cart, user and UTM
 * repositories, toggles, logging, dispatchers, context, the addresses service, auth status,
 * analytics, the router, brand config and the snackbar. The constructor stores one provider per
 * collaborator, and each get() call resolves them all in a fixed order and returns a new bundle.
 * Three providers arrive as Dagger DelegateFactory instances whose delegates must be set before
 * get() runs, and the auth status source arrives as its concrete factory.
 */
package com.torletor.platform.availableDiscounts.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.android.CartPromocodeRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory implements Factory {
  /**
   * There is one field per collaborator, in the same order as the constructor parameters and the
   * bundle's constructor arguments.
   */
  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AvailableDiscountsAnalytics> availableDiscountsAnalyticsProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartLookupRepository> cartLookupRepositoryProvider;

  public final Provider<CartPromocodeRepository> cartPromocodeRepositoryProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  /**
   * Narrower parameter types, such as DelegateFactory and the auth status factory, are widened to
   * Provider on assignment, so the rest of the class treats all eighteen alike.
   */
  public AvailableDiscountsModule_ProvidesAvailableDiscountsInfoDependenciesFactory(
      AvailableDiscountsModule module,
      Provider availableDiscountsRepositoryProvider,
      Provider togglesRepositoryProvider, DelegateFactory loggerProvider,
      Provider dispatchersProvider, Provider contextProvider,
      Provider addressesServiceProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider userRepositoryProvider,
      Provider availableDiscountsAnalyticsProvider,
      Provider cartModeRepositoryProvider, DelegateFactory routerProvider,
      Provider brandConfigProvider, Provider cartCacheProvider,
      Provider cartLookupRepositoryProvider,
      Provider cartPromocodeRepositoryProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider globalSnackbarProvider,
      DelegateFactory cachedUserRepositoryProvider) {
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    // The logger, router and cached user repository come in as DelegateFactory. In Dagger, such a
    // provider forwards to a delegate assigned later, which lets a dependency cycle be wired
    // before all its parts exist.
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.availableDiscountsAnalyticsProvider = availableDiscountsAnalyticsProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.routerProvider = routerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
    this.cartPromocodeRepositoryProvider = cartPromocodeRepositoryProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.globalSnackbarProvider = globalSnackbarProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Every provider is queried on each call; whether that yields a fresh or a shared instance is
    // decided by each provider, not by this factory.
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Calling get() on a DelegateFactory before its delegate is set throws IllegalStateException,
    // so this method must run only after the component finishes wiring.
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    Context context = contextProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    AvailableDiscountsAnalytics availableDiscountsAnalytics = availableDiscountsAnalyticsProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    Router router = routerProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    CartLookupRepository cartLookupRepository = cartLookupRepositoryProvider.get();
    CartPromocodeRepository cartPromocodeRepository = cartPromocodeRepositoryProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbar = globalSnackbarProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    // The arguments are passed positionally, in the same order in which they were fetched above.
    return new ProvidesAvailableDiscountsInfoDependencies(availableDiscountsRepository,
        togglesRepository, logger, dispatchers, context, addressesService, authStatusDataSource, userRepository,
        availableDiscountsAnalytics, cartModeRepository, router, brandConfig, cartCache, cartLookupRepository,
        cartPromocodeRepository, actionPreviewUTMRepository, globalSnackbar, cachedUserRepository);
  }
}

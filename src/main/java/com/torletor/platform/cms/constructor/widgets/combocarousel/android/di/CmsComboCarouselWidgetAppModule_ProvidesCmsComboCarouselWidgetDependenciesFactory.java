/*
 * Collects sixteen collaborators, covering context, routing, dispatchers, logging, the widgets
 * reader, pagination, cart, stamps, user, addresses, snackbar and analytics, into one object for
 * the combo carousel widget. Providers are stored at construction and resolved only in get. Each
 * get creates a new CmsComboCarouselWidgetAppModule$providesCmsComboCarouselWidgetDependencies$1
 * from the values those providers return at that moment.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.MultiAddRepository;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory implements Factory {
  /**
   * Providers rather than values are stored, so nothing is resolved until get is called.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<MultiAddRepository> multiAddRepositoryProvider;

  public final Provider<CmsConstructorPaginationInteractor> paginationInteractorProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<ComboAnalytics> comboAnalyticsProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  /**
   * Parameter order differs from field order, and callers must follow this order. Router, logger
   * and cached user repository come first as DelegateFactory, which Dagger uses to break
   * dependency cycles by binding the real provider later. Calling get on such a delegate before it
   * is bound throws.
   */
  public CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory(
      DelegateFactory routerProvider, DelegateFactory loggerProvider,
      DelegateFactory cachedUserRepositoryProvider, Provider contextProvider,
      Provider dispatchersProvider, Provider cmsConstructorWidgetsReaderProvider,
      Provider multiAddRepositoryProvider, Provider paginationInteractorProvider,
      Provider cartCacheProvider, Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider, Provider stampsRepositoryProvider,
      Provider addressesServiceProvider, Provider globalSnackbarNotificatorProvider,
      Provider comboAnalyticsProvider, Provider cartItemAnalyticsProvider) {
    // Each assignment pairs a parameter with the field of the same name. Because most parameters
    // are raw Provider, swapping two of them would still compile and would only fail later at a
    // cast.
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.multiAddRepositoryProvider = multiAddRepositoryProvider;
    this.paginationInteractorProvider = paginationInteractorProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.comboAnalyticsProvider = comboAnalyticsProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved left to right in the target constructor's positional order. The three
    // delegate-backed ones must be bound by now. Each call builds a new dependencies object, and
    // any provider that creates new instances per call also yields new collaborators.
    return new CmsComboCarouselWidgetAppModule$providesCmsComboCarouselWidgetDependencies$1(contextProvider.get(), routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), cmsConstructorWidgetsReaderProvider.get(), multiAddRepositoryProvider.get(), paginationInteractorProvider.get(), cartCacheProvider.get(), cartRepositoryProvider.get(), cartCleanedRepositoryProvider.get(), stampsRepositoryProvider.get(), cachedUserRepositoryProvider.get(), addressesServiceProvider.get(), globalSnackbarNotificatorProvider.get(), comboAnalyticsProvider.get(), cartItemAnalyticsProvider.get());
  }
}

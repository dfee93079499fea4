/*
 * Assembles a NotificationsDependenciesImpl from fourteen separately provided app services. The
 * constructor only stores the providers, and get resolves all of them in field order before
 * passing them to the impl constructor. Nothing is cached, so each get returns a new impl unless
 * the caller wraps this factory.
 */
package com.torletor.platform.notifications.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.notifications.NotificationsFactory;
import com.torletor.kmp.notifications.data.NotificationsHttpClients;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Needed because the constructor takes raw Provider and concrete factory types and assigns them to
 * typed fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_ProvidesNotificationsDependenciesFactory implements Factory {
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<SnowPlowHealthMetrics> snowPlowHealthMetricsProvider;

  public final Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider;

  public final Provider<PromocodeCache> promocodeCacheProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  public final Provider<NotificationsFactory> notificationsFactoryProvider;

  public final Provider<NotificationsHttpClients> notificationsHttpClientsProvider;

  // Router and logger arrive as DelegateFactory, a provider whose target is assigned later, which
  // is the usual way to wire a dependency cycle. That target has to be set before get runs here,
  // or the lookup fails with an exception.
  public NotificationsModule_ProvidesNotificationsDependenciesFactory(DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider contextProvider, Provider togglesRepositoryProvider,
      Provider addressesServiceProvider,
      Provider snowPlowHealthMetricsProvider,
      Provider copiedPromocodeCacheProvider,
      Provider promocodeCacheProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider notificationsUnreadProvider,
      Provider notificationsFactoryProvider,
      Provider notificationsHttpClientsProvider) {
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.contextProvider = contextProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.snowPlowHealthMetricsProvider = snowPlowHealthMetricsProvider;
    this.copiedPromocodeCacheProvider = copiedPromocodeCacheProvider;
    this.promocodeCacheProvider = promocodeCacheProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.notificationsUnreadProvider = notificationsUnreadProvider;
    this.notificationsFactoryProvider = notificationsFactoryProvider;
    this.notificationsHttpClientsProvider = notificationsHttpClientsProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved before construction, so a failure in any of them aborts the whole
    // build and no partial impl is produced.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    Context context = contextProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    SnowPlowHealthMetrics snowPlowHealthMetrics = snowPlowHealthMetricsProvider.get();
    CopiedPromocodeCache copiedPromocodeCache = copiedPromocodeCacheProvider.get();
    PromocodeCache promocodeCache = promocodeCacheProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    NotificationsUnread notificationsUnread = notificationsUnreadProvider.get();
    NotificationsFactory notificationsFactory = notificationsFactoryProvider.get();
    NotificationsHttpClients notificationsHttpClients = notificationsHttpClientsProvider.get();
    // Argument order differs from field order: the notifications factory and HTTP clients are
    // passed before the unread state, so any new parameter has to be placed by the impl
    // constructor's order, not by the field list.
    return new NotificationsDependenciesImpl(router, dispatchers, logger, authStatusDataSource, context, togglesRepository, addressesService, snowPlowHealthMetrics, copiedPromocodeCache, promocodeCache, globalSnackbarNotificator, notificationsFactory, notificationsHttpClients, notificationsUnread);
  }
}

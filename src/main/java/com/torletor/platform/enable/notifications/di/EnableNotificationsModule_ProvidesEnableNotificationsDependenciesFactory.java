/*
 * Assembles EnableNotificationsDependencies by pulling one value from each of its six providers
 * and passing them to EnableNotificationsDependenciesImpl. Nothing is cached here: each get()
 * queries every provider again and builds a new object, so any sharing depends on how the
 * providers themselves are scoped.
 */
package com.torletor.platform.enable.notifications.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.notifications.NotificationsFactory;
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notification.status.NotificationStatusChecker;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.NotificationsModule_ProvideNotificationStatusCheckerFactory;

public final class EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory implements Factory<EnableNotificationsDependencies> {
  public final Provider<Router> routerProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<EnableNotificationsAnalytics> analyticsProvider;

  public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;

  public final Provider<NotificationsFactory> notificationsFactoryProvider;

  /**
   * The router and logger arrive as Dagger DelegateFactory instances, which are used to close
   * dependency cycles. Their delegates must be set before get() is first called, or the
   * DelegateFactory fails. The status checker is taken directly as NotificationsModule's factory.
   */
  public EnableNotificationsModule_ProvidesEnableNotificationsDependenciesFactory(
      DelegateFactory<Router> routerProvider, DelegateFactory<LentaLogger> lentaLoggerProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<EnableNotificationsAnalytics> analyticsProvider,
      NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider,
      Provider<NotificationsFactory> notificationsFactoryProvider) {
    this.routerProvider = routerProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
    this.notificationsFactoryProvider = notificationsFactoryProvider;
  }

  @Override
  public EnableNotificationsDependencies get() {
    // All six providers are read on each call, in this order and before construction, so a
    // provider that throws stops the build before any impl is created.
    Router router = routerProvider.get();
    LentaLogger lentaLogger = lentaLoggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    EnableNotificationsAnalytics analytics = analyticsProvider.get();
    NotificationStatusChecker notificationStatusChecker = notificationStatusCheckerProvider.get();
    NotificationsFactory notificationsFactory = notificationsFactoryProvider.get();
    // Callers see only the EnableNotificationsDependencies type, not the impl class.
    return new EnableNotificationsDependenciesImpl(router, lentaLogger, dispatchers, analytics, notificationStatusChecker, notificationsFactory);
  }
}

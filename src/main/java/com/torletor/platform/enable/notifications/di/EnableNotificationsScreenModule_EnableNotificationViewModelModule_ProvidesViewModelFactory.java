/*
 * Builds the EnableViewModel for one enable-notifications screen. It gathers the feature, the
 * shared dependencies, the app context and the screen's source string. From the router, the
 * package name, a notification-status check and the logger it builds a platform middleware. It
 * then maps the source to an analytics enum and asks the feature for a model that uses that
 * middleware, and the view model wraps both the feature and the model.
 */
package com.torletor.platform.enable.notifications.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.notifications.EnableNotificationsFeature;
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationAnalyticSource;
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationModelImpl;
import com.torletor.platform.enable.notifications.EnableViewModel;
import com.torletor.platform.enable.notifications.middleware.EnablePermissionEducationPlatformMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notification.status.NotificationStatusChecker;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesViewModelFactory implements Factory<EnableViewModel> {
  public final Provider<EnableNotificationsFeature> featureProvider;

  public final Provider<EnableNotificationsDependencies> dependenciesProvider;

  public final Provider<Context> contextProvider;

  public final InstanceFactory<String> sourceProvider;

  public EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesViewModelFactory(
      EnableNotificationsScreenModule.EnableNotificationViewModelModule module,
      Provider<EnableNotificationsFeature> featureProvider,
      InstanceFactory<EnableNotificationsDependencies> dependenciesProvider,
      InstanceFactory<Context> contextProvider, InstanceFactory<String> sourceProvider) {
    this.featureProvider = featureProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EnableViewModel get() {
    EnableNotificationsFeature feature = featureProvider.get();
    EnableNotificationsDependencies dependencies = dependenciesProvider.get();
    Context context = contextProvider.get();
    String source = sourceProvider.get();
    Router router = dependencies.getRouter();
    // The package name comes from the Context given to the root component.
    String packageName = context.getPackageName();
    NotificationStatusChecker notificationStatusChecker = dependencies.getNotificationStatusChecker();
    // This is a method reference, not a stored value, so the middleware gets the notification
    // state at the moment it invokes the function, not the state at construction.
    Function0<Boolean> areNotificationsEnabled = notificationStatusChecker::areNotificationsEnabled;
    LentaLogger logger = dependencies.getLogger();
    EnablePermissionEducationPlatformMiddleware middleware = new EnablePermissionEducationPlatformMiddleware(router,
        packageName, areNotificationsEnabled, logger);
    // Unknown sources, including "notifications", fall back to NOTIFICATIONS.
    PermissionEducationAnalyticSource analyticSource;
    // Matching uses String equality and is case-sensitive, so "Settings" maps to NOTIFICATIONS,
    // not SETTINGS. A null source throws NullPointerException here.
    switch (source) {
      case "goals":
        analyticSource = PermissionEducationAnalyticSource.GOALS;
        break;
      case "after_order":
        analyticSource = PermissionEducationAnalyticSource.AFTER_ORDER;
        break;
      case "settings":
        analyticSource = PermissionEducationAnalyticSource.SETTINGS;
        break;
      default:
        analyticSource = PermissionEducationAnalyticSource.NOTIFICATIONS;
        break;
    }
    // The model receives a one-element set holding the middleware's middleware, and the same
    // feature instance is then passed to the view model.
    PermissionEducationModelImpl model = feature.createModel(analyticSource, SetsKt.setOf(middleware.getMiddleware()));
    return new EnableViewModel(feature, model);
  }
}

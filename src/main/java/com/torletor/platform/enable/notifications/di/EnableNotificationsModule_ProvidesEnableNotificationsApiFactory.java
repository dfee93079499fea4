/*
 * Produces the EnableNotificationsApi by bundling dependencies, context and analytics into an
 * EnableNotificationsInitialization. It hands that to the shared
 * EnableNotificationsContainer.INSTANCE and returns whatever the container provides. The result
 * therefore comes from that shared static container, not from an object this factory builds
 * itself.
 */
package com.torletor.platform.enable.notifications.di;

import android.content.Context;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.platform.enable.notifications.EnableNotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnableNotificationsModule_ProvidesEnableNotificationsApiFactory implements Factory<EnableNotificationsApi> {
  public final Provider<EnableNotificationsDependencies> dependenciesProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Analytics> kmpAnalyticsProvider;

  public EnableNotificationsModule_ProvidesEnableNotificationsApiFactory(
      Provider<EnableNotificationsDependencies> dependenciesProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> kmpAnalyticsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.contextProvider = contextProvider;
    this.kmpAnalyticsProvider = kmpAnalyticsProvider;
  }

  @Override
  public EnableNotificationsApi get() {
    EnableNotificationsDependencies dependencies = dependenciesProvider.get();
    Context context = contextProvider.get();
    Analytics kmpAnalytics = kmpAnalyticsProvider.get();
    EnableNotificationsInitialization initialization = new EnableNotificationsInitialization(dependencies, context, kmpAnalytics);
    DoubleCheckContainer container = EnableNotificationsContainer.INSTANCE;
    // Every get() calls init() before provide(), each time with a newly built initialization, and
    // casts what provide() returns to EnableNotificationsApi.
    container.init(initialization);
    return (EnableNotificationsApi) container.provide();
  }
}

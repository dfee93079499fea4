/*
 * Creates the enable-notifications feature through the NotificationsFactory carried by the shared
 * dependencies.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.kmp.notifications.EnableNotificationsFeature;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesFeatureFactory implements Factory<EnableNotificationsFeature> {
  public final Provider<EnableNotificationsDependencies> dependenciesProvider;

  public EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesFeatureFactory(
      EnableNotificationsScreenModule.EnableNotificationViewModelModule module,
      InstanceFactory<EnableNotificationsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public EnableNotificationsFeature get() {
    EnableNotificationsDependencies dependencies = dependenciesProvider.get();
    // Each call asks createEnable() for a new feature. EnableSubComponentFactory wraps this in
    // DoubleCheck, so the feature is created once per subcomponent and shared with that
    // subcomponent's view model.
    return dependencies.getNotificationsFactory().createEnable();
  }
}

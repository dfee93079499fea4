/*
 * Builds an EnableNotificationsNavigator around the Android navigation supplied by its provider.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.api.EnableNotificationsAndroidNavigation;
import com.torletor.platform.enable.notifications.navigation.EnableNotificationsNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory implements Factory<EnableNotificationsNavigator> {
  public final Provider<EnableNotificationsAndroidNavigation> androidNavigationProvider;

  public EnableNotificationsNavigatorModule_ProvideEnableNotificationsNavigatorFactory(
      Provider<EnableNotificationsAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public EnableNotificationsNavigator get() {
    // Nothing is cached: each get() reads the navigation provider again and wraps the result in a
    // new navigator, so two calls give two navigators.
    return new EnableNotificationsNavigator(androidNavigationProvider.get());
  }
}

/*
 * Supplies a NotificationsNavigator that combines the Android-side notifications navigation with
 * the toggles repository.
 */
package com.torletor.platform.notifications.di;

import com.torletor.platform.notifications.api.NotificationsAndroidNavigation;
import com.torletor.platform.notifications.navigation.NotificationsNavigator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory implements Factory {
  public final Provider<NotificationsAndroidNavigation> androidNavigationProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public NotificationsNavigatorModule_ProvideNotificationsNavigatorFactory(
      Provider<NotificationsAndroidNavigation> androidNavigationProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved on every get and a new navigator is returned each time; this
    // factory keeps no instance of its own.
    return new NotificationsNavigator(androidNavigationProvider.get(), togglesRepositoryProvider.get());
  }
}

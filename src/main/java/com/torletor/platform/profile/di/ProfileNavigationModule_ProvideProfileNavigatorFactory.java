/*
 * Builds a ProfileNavigator for a Dagger graph by wrapping the ProfileAndroidNavigation from its
 * single stored provider. Each get() call reads that provider once and returns a new navigator
 * instance.
 */
package com.torletor.platform.profile.di;

import com.torletor.platform.profile.ProfileNavigator;
import com.torletor.platform.profile.api.ProfileAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileNavigationModule_ProvideProfileNavigatorFactory implements Factory {
  public final Provider<ProfileAndroidNavigation> androidNavigationProvider;

  public ProfileNavigationModule_ProvideProfileNavigatorFactory(
      Provider<ProfileAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new ProfileNavigator(androidNavigationProvider.get());
  }
}

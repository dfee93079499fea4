/*
 * Builds a ClubsNavigator from the Android navigation, resolved at once, and from a router that is
 * looked up only later, through a lambda.
 */
package com.lansatec.clubs.di;

import com.lansatec.ClubsNavigator;
import com.torletor.platform.clubs.api.ClubsAndroidNavigation;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClubsNavigationModule_ProvideClubsNavigatorFactory implements Factory {

  public final Provider<ClubsAndroidNavigation> androidNavigationProvider;

  public final Provider<Router> routerProvider;

  public ClubsNavigationModule_ProvideClubsNavigatorFactory(
      DelegateFactory routerProvider, Provider androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    ClubsAndroidNavigation navigation = androidNavigationProvider.get();
    // The lambda defers routerProvider.get(), which matters because routerProvider is a
    // DelegateFactory whose delegate may be unset when this factory runs; each lambda call reads
    // the provider again.
    return new ClubsNavigator(navigation, () -> routerProvider.get());
  }
}

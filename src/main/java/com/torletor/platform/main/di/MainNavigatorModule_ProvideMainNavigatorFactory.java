/*
 * Supplies the main screen navigator: each get call wraps the navigation object from the provider
 * in a new MainNavigator, and nothing is cached here.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.MainNavigator;
import com.torletor.platform.main.api.MainAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainNavigatorModule_ProvideMainNavigatorFactory
    implements Factory {
  /**
   * Source of the Android navigation that each new MainNavigator wraps.
   */
  public final Provider<MainAndroidNavigation> androidNavigationProvider;

  public MainNavigatorModule_ProvideMainNavigatorFactory(
      Provider<MainAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new MainNavigator(androidNavigationProvider.get());
  }
}

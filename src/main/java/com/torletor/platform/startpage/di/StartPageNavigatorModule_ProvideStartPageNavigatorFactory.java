/*
 * Builds a new StartPageNavigator over the Android navigation that is resolved at call time. Each
 * get() yields a separate navigator, and the module passed to the constructor is not kept.
 */
package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.StartPageNavigator;
import com.torletor.platform.startpage.api.StartPageAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartPageNavigatorModule_ProvideStartPageNavigatorFactory implements Factory {
  public final Provider<StartPageAndroidNavigation> androidNavigationProvider;

  public StartPageNavigatorModule_ProvideStartPageNavigatorFactory(
      StartPageNavigatorModule module,
      Provider<StartPageAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new StartPageNavigator(androidNavigationProvider.get());
  }
}

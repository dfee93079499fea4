/*
 * Builds a GoalsNavigator on each get() call by pairing a freshly obtained GoalsAndroidNavigation
 * with a lambda that holds the router provider rather than a router instance.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.goals.api.GoalsAndroidNavigation;
import com.torletor.platform.goals.navigation.GoalsNavigator;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoalsNavigatorModule_ProvideAuthNavigatorFactory implements Factory<GoalsNavigator> {
  public final Provider<GoalsAndroidNavigation> goalsAndroidNavigationProvider;

  public final Provider<Router> routerProvider;

  /**
   * The router provider is a DelegateFactory, Dagger's placeholder for a dependency cycle, so
   * storing it here without calling get() avoids reading it before its delegate is set.
   */
  public GoalsNavigatorModule_ProvideAuthNavigatorFactory(
      DelegateFactory<Router> routerProvider,
      Provider<GoalsAndroidNavigation> goalsAndroidNavigationProvider) {
    this.goalsAndroidNavigationProvider = goalsAndroidNavigationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GoalsNavigator get() {
    GoalsAndroidNavigation goalsAndroidNavigation = goalsAndroidNavigationProvider.get();
    // The router is resolved lazily through the provider
    return new GoalsNavigator(goalsAndroidNavigation, new GoalsNavigatorModule$$ExternalSyntheticLambda0(routerProvider));
  }
}

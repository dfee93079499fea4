/*
 * Wraps the multibound set of navigators in a CompositeNavigator. Each get() reads the set from
 * the SetFactory and builds a new CompositeNavigator over it.
 */
package ru.talrolor.navigation.di;

import com.torletor.platform.navigation.CompositeNavigator;

import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class NavigationModule_ProvideCompositeNavigatorFactory implements Factory {
  public final SetFactory navigatorsProvider;

  public NavigationModule_ProvideCompositeNavigatorFactory(NavigationModule module,
      SetFactory navigatorsProvider) {
    this.navigatorsProvider = navigatorsProvider;
  }

  @Override
  public final Object get() {
    return new CompositeNavigator(navigatorsProvider.get());
  }
}

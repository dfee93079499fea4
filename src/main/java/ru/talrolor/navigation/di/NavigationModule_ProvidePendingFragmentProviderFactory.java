/*
 * Supplies a newly constructed PendingFragmentProvider on each get() call and needs no
 * dependencies; create() returns a new instance of this factory.
 */
package ru.talrolor.navigation.di;

import dagger.internal.Factory;

import ru.talrolor.navigation.core.provider.PendingFragmentProvider;

public final class NavigationModule_ProvidePendingFragmentProviderFactory implements Factory {
  @Override
  public final Object get() {
    return new PendingFragmentProvider();
  }

  public static NavigationModule_ProvidePendingFragmentProviderFactory create() {
    return new NavigationModule_ProvidePendingFragmentProviderFactory();
  }
}

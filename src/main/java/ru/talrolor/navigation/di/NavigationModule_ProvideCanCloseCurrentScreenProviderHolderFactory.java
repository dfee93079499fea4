/*
 * Hands out a newly constructed CanCloseCurrentScreenProviderHolder on each get() call and needs
 * no dependencies; create() just returns a new factory.
 */
package ru.talrolor.navigation.di;

import dagger.internal.Factory;

import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProviderHolder;

public final class NavigationModule_ProvideCanCloseCurrentScreenProviderHolderFactory implements Factory {
  @Override
  public final Object get() {
    return new CanCloseCurrentScreenProviderHolder();
  }

  public static NavigationModule_ProvideCanCloseCurrentScreenProviderHolderFactory create() {
    return new NavigationModule_ProvideCanCloseCurrentScreenProviderHolderFactory();
  }
}

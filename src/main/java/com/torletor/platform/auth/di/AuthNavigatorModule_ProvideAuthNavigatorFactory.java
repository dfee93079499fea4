/*
 * Dagger factory that builds an AuthNavigator from an AuthAndroidNavigation and a
 * TogglesRepository, each pulled from its own provider when the factory is asked for a value.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.api.AuthAndroidNavigation;
import com.torletor.platform.auth.navigation.AuthNavigator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthNavigatorModule_ProvideAuthNavigatorFactory implements Factory {
  public final Provider<AuthAndroidNavigation> authAndroidNavigationProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public AuthNavigatorModule_ProvideAuthNavigatorFactory(AuthNavigatorModule module,
      Provider<AuthAndroidNavigation> authAndroidNavigationProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.authAndroidNavigationProvider = authAndroidNavigationProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each get() call resolves both providers afresh and constructs a new AuthNavigator; nothing
    // is cached here, so any reuse depends on how the caller wraps this factory.
    return new AuthNavigator(authAndroidNavigationProvider.get(), togglesRepositoryProvider.get());
  }
}

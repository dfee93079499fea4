/*
 * Dagger factory that reads the AuthDependencies held by an InstanceFactory and wraps its
 * auth-feature creator in a new AuthFeatureSession.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthFeatureSession;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AuthFeatureModule_ProvideAuthFeatureSessionFactory implements Factory {
  public final InstanceFactory authDependenciesProvider;

  public AuthFeatureModule_ProvideAuthFeatureSessionFactory(AuthFeatureModule module,
      InstanceFactory authDependenciesProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
  }

  @Override
  public final Object get() {
    // InstanceFactory returns the one instance it wraps, so every session built here uses the same
    // dependencies; the cast throws ClassCastException if a different type was bound.
    AuthDependencies authDependencies = (AuthDependencies) authDependenciesProvider.get();
    return new AuthFeatureSession(authDependencies.getCreateAuthFeature());
  }
}

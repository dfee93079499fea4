/*
 * Dagger factory that obtains the auth API from the AuthContainer singleton after initialising it
 * with the AuthDependencies resolved for that call.
 */
package com.torletor.platform.auth.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthModule_ProvidesAuthApiFactory implements Factory {
  public final Provider<AuthDependencies> dependenciesProvider;

  public AuthModule_ProvidesAuthApiFactory(AuthModule module,
      Provider<AuthDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    AuthDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = AuthContainer.INSTANCE;
    // init runs before provide() on every get(), each time with whatever the dependencies provider
    // returns at that moment.
    container.init(dependencies);
    return (AuthApi) container.provide();
  }
}

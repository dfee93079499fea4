/*
 * Dagger factory that forwards to AuthModule_ProvidesAuthApiFactory, so each get() repeats that
 * factory's container init and provide steps and returns the result cast to AuthApi.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthApi;

import dagger.internal.Factory;

public final class AuthModule_ProvidesIntoMapFactory implements Factory {
  public final AuthModule_ProvidesAuthApiFactory apiProvider;

  public AuthModule_ProvidesIntoMapFactory(AuthModule module,
      AuthModule_ProvidesAuthApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (AuthApi) apiProvider.get();
  }
}

/*
 * Dagger factory that yields the auth repository by fetching an AuthRepositoryFactory from its
 * provider and calling create() on it.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.factory.AuthRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAuthModule_ProvideAuthRepositoryFactory implements Factory {
  public final Provider<AuthRepositoryFactory> factoryProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactory(CoreAuthModule module,
      CoreAuthModule_ProvideAuthRepositoryFactoryFactory factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The upstream get() constructs a new factory each time, so nothing is reused across calls
    // here.
    return factoryProvider.get().create();
  }
}

/*
 * Dagger factory for DefaultStoreConfig whose get() first obtains a CoroutineScopes and a
 * CoroutineDispatchers from its two providers, then builds the config with its no-argument
 * constructor, calls getAppScope() on the scopes and returns the config.
 */
package com.yandex.pay.core.mvi.components;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultStoreConfig_Factory implements Factory {
  public final Provider coroutineScopesProvider;

  public final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public DefaultStoreConfig_Factory(Provider coroutineScopesProvider,
      javax.inject.Provider coroutineDispatchersProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public final Object get() {
    // The raw dagger Provider forces this cast, and both providers are queried before the config
    // exists, so a failure in either stops get() before construction.
    CoroutineScopes coroutineScopes = (CoroutineScopes) coroutineScopesProvider.get();
    coroutineDispatchersProvider.get();
    DefaultStoreConfig config = new DefaultStoreConfig();
    coroutineScopes.getAppScope();
    return config;
  }
}

/*
 * Supplies an AuthDeeplinkQueueDataSourceImpl built around a DeferredPushDataSource taken from the
 * provider it was given.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.routing.AuthDeeplinkQueueDataSourceImpl;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;

public final class DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory implements Factory<AuthDeeplinkQueueDataSourceImpl> {
  public final Provider<DeferredPushDataSource> deferredPushDataSourceProvider;

  public DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory(DeeplinkModule module,
      Provider<DeferredPushDataSource> deferredPushDataSourceProvider) {
    this.deferredPushDataSourceProvider = deferredPushDataSourceProvider;
  }

  @Override
  public final AuthDeeplinkQueueDataSourceImpl get() {
    // Each call creates a new AuthDeeplinkQueueDataSourceImpl. Whether the DeferredPushDataSource
    // inside it is shared depends only on how its provider is bound.
    return new AuthDeeplinkQueueDataSourceImpl(deferredPushDataSourceProvider.get());
  }
}

/*
 * Supplies a fresh DeferredPushDataSource on every get() call through its no-argument constructor,
 * so it needs no other dependencies.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;

import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;

public final class DeeplinkModule_ProvideDeferredPushDataSourceFactory implements Factory<DeferredPushDataSource> {
  @Override
  public final DeferredPushDataSource get() {
    return new DeferredPushDataSource();
  }
}

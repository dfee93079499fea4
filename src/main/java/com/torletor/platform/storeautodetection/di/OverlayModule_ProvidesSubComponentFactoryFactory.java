/*
 * Exposes the overlay sub-component factory by delegating to the root's
 * DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 provider and narrowing its
 * result to the concrete factory class; the root adds DoubleCheck caching on top.
 */
package com.torletor.platform.storeautodetection.di;

import dagger.internal.Factory;

public final class OverlayModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 factoryProvider;

  public OverlayModule_ProvidesSubComponentFactoryFactory(
      DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerStoreAutodetectionComponent$OverlaySubComponentFactory) factoryProvider.get();
  }
}

/*
 * Acts as the root of store autodetection: it wraps the supplied dependencies for sharing and
 * exposes a cached overlay sub-component factory. getOverlayComponent goes through a DoubleCheck
 * cache to the DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 provider, which
 * builds the factory that later creates sub-components.
 */
package com.torletor.platform.storeautodetection.di;

import com.torletor.platform.storeautodetection.StoreAutodetectionApi;
import com.torletor.platform.storeautodetection.StoreAutodetectionOverlayComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl implements StoreAutodetectionApi {
  public final DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl storeAutodetectionComponentImpl = this;

  public final Provider<StoreAutodetectionOverlayComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory storeAutodetectionDependenciesProvider;

  public DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl(
      StoreAutodetectionDependencies storeAutodetectionDependenciesParam) {
    // The provider only stores this reference and reads nothing from the root until its get() is
    // called.
    DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 factoryProvider =
        new DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1(this);
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new OverlayModule_ProvidesSubComponentFactoryFactory(factoryProvider));
    // Assigned after the factory provider; the overlay factory reads this field only inside
    // create(), once construction has finished.
    this.storeAutodetectionDependenciesProvider = (InstanceFactory) InstanceFactory.create(storeAutodetectionDependenciesParam);
  }

  @Override
  public final StoreAutodetectionOverlayComponent.Factory getOverlayComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}

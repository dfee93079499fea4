/*
 * Lazily supplies a new overlay sub-component factory bound to the root component. When it is
 * reached through the root's DoubleCheck-cached provider, get() runs once per root.
 */
package com.torletor.platform.storeautodetection.di;

import dagger.internal.Provider;

public final class DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1 implements Provider {
  public final DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl storeAutodetectionComponentImpl;

  public DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl$1(
      final DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl storeAutodetectionComponentImpl) {
    this.storeAutodetectionComponentImpl = storeAutodetectionComponentImpl;
  }

  @Override
  public final Object get() {
    // Reads the root's self-reference field, which points to the same root object.
    return new DaggerStoreAutodetectionComponent$OverlaySubComponentFactory(storeAutodetectionComponentImpl.storeAutodetectionComponentImpl);
  }
}

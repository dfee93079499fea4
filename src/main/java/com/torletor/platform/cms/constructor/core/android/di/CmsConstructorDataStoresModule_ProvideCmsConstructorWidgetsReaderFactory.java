/*
 * Exposes the widgets store as a reader by returning whatever the store provider yields,
 * unchanged.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory implements Factory {
  public final Provider<CmsConstructorWidgetsStore> storeProvider;

  public CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsReaderFactory(
      Provider<CmsConstructorWidgetsStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public final Object get() {
    // No new object is made here, and the writer factory does the same lookup, so reader and
    // writer share data whenever that provider returns one instance.
    CmsConstructorWidgetsStore store = storeProvider.get();
    return store;
  }
}

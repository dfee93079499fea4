/*
 * Supplies a freshly constructed in-memory widget store on each get call. The factory is stateless
 * and shared through its holder.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.android.repository.InMemoryCmsWidgetStoreImpl;

import dagger.internal.Factory;

public final class CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory implements Factory {
  @Override
  public final Object get() {
    // Each call makes a new store, so the reader and writer bindings see one store only if the
    // provider wrapping this factory caches its result.
    return new InMemoryCmsWidgetStoreImpl();
  }

  public static final class InstanceHolder {
    public static final CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory INSTANCE = new CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory();
  }

  public static CmsConstructorDataStoresModule_ProvideCmsConstructorWidgetsStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

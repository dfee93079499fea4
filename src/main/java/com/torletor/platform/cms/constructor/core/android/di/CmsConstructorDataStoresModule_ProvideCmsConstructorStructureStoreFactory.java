/*
 * Hands out a newly constructed in-memory structure store on each get call. The stateless factory
 * itself is a singleton held in a nested class.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.android.repository.InMemoryCmsStructureStoreImpl;

import dagger.internal.Factory;

public final class CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory implements Factory {
  @Override
  public final Object get() {
    return new InMemoryCmsStructureStoreImpl();
  }

  public static final class InstanceHolder {
    public static final CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory INSTANCE = new CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory();
  }

  /**
   * Always returns the same factory, but each get on it still yields a distinct store.
   */
  public static CmsConstructorDataStoresModule_ProvideCmsConstructorStructureStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

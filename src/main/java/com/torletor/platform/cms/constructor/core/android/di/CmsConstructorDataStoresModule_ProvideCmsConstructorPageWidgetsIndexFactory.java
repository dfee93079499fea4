/*
 * Provides a new in-memory page widgets index on every get call. The factory keeps no state, so
 * one shared factory instance is reused through the holder.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.android.repository.InMemoryCmsPageWidgetsIndexImpl;

import dagger.internal.Factory;

public final class CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory implements Factory {
  @Override
  public final Object get() {
    return new InMemoryCmsPageWidgetsIndexImpl();
  }

  /**
   * Lazy holder: INSTANCE is built the first time InstanceHolder is touched, which happens through
   * create.
   */
  public static final class InstanceHolder {
    public static final CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory INSTANCE = new CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory();
  }

  public static CmsConstructorDataStoresModule_ProvideCmsConstructorPageWidgetsIndexFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

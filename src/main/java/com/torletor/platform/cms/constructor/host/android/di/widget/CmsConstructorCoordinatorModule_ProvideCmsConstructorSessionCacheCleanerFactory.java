/*
 * Adapts the coordinator implementation into a session cache cleaner. Each get takes a
 * CmsConstructorCoordinatorImpl from the given provider and wraps it in a new
 * CmsConstructorSessionCacheCleanerAdapter.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory implements Factory {
    public final Provider<CmsConstructorCoordinatorImpl> implProvider;

    public CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory(Provider<CmsConstructorCoordinatorImpl> provider) {
        this.implProvider = provider;
    }

    @Override
    public Object get() {
        // A new adapter per call; whether the wrapped coordinator is shared depends on how the
        // passed provider is scoped.
        return new CmsConstructorSessionCacheCleanerAdapter(this.implProvider.get());
    }

  public static CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory create(Provider<CmsConstructorCoordinatorImpl> provider) {
    // Static entry point equivalent to the constructor.
    return new CmsConstructorCoordinatorModule_ProvideCmsConstructorSessionCacheCleanerFactory(provider);
  }
}

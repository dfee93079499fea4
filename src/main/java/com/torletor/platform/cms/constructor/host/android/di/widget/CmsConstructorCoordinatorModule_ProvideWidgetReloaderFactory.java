/*
 * Exposes the coordinator implementation as the widget reloader binding, returning the
 * implementation provider's object unchanged rather than creating one.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory implements Factory {
    public final Provider<CmsConstructorCoordinatorImpl> implProvider;

    public CmsConstructorCoordinatorModule_ProvideWidgetReloaderFactory(Provider<CmsConstructorCoordinatorImpl> provider) {
        this.implProvider = provider;
    }

    @Override
    public Object get() {
        // The same instance that implProvider gives, so reloads act on that coordinator.
        return this.implProvider.get();
    }
}

/*
 * Exposes the coordinator implementation under the coordinator binding by returning whatever the
 * implementation provider yields, with no wrapping.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsConstructorCoordinatorModule_ProvideCoordinatorFactory implements Factory {
    public final Provider<CmsConstructorCoordinatorImpl> implProvider;

    public CmsConstructorCoordinatorModule_ProvideCoordinatorFactory(Provider<CmsConstructorCoordinatorImpl> provider) {
        this.implProvider = provider;
    }

    @Override
    public Object get() {
        // Returns the very object the provider gives, so any caching comes from that provider.
        return this.implProvider.get();
    }
}

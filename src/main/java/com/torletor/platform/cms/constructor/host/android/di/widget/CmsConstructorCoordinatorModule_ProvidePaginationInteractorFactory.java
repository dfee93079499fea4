/*
 * Exposes the coordinator implementation as the pagination interactor binding by returning the
 * implementation provider's result unchanged.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsConstructorCoordinatorModule_ProvidePaginationInteractorFactory implements Factory {
    public final Provider<CmsConstructorCoordinatorImpl> implProvider;

    public CmsConstructorCoordinatorModule_ProvidePaginationInteractorFactory(Provider<CmsConstructorCoordinatorImpl> provider) {
        this.implProvider = provider;
    }

    @Override
    public Object get() {
        // No new object: callers get exactly what implProvider returns, shared or not according to
        // its scope.
        return this.implProvider.get();
    }
}

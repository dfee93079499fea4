/*
 * Supplies the CouponsApi by passing the CouponsDependencies from its provider to the shared
 * CouponsContainer.INSTANCE and returning what that container provides.
 */
package com.torletor.platform.coupons.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.coupons.CouponsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsModule_ProvidesCouponsApiFactory implements Factory {
    public final Provider<CouponsDependencies> dependenciesProvider;

    public CouponsModule_ProvidesCouponsApiFactory(Provider<CouponsDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        CouponsDependencies dependencies = this.dependenciesProvider.get();
        dependencies.getClass();
        DoubleCheckContainer doubleCheckContainer = CouponsContainer.INSTANCE;
        // init runs on every get and always before provide. A null from the provider has already
        // failed at getClass by this point.
        doubleCheckContainer.init(dependencies);
        return (CouponsApi) doubleCheckContainer.provide();
    }
}

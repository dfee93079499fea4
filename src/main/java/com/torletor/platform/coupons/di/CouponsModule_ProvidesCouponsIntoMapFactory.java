/*
 * Supplies the CouponsApi for map contribution by delegating to
 * CouponsModule_ProvidesCouponsApiFactory, so each get repeats that factory's init-then-provide
 * sequence.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.CouponsApi;

import dagger.internal.Factory;

public final class CouponsModule_ProvidesCouponsIntoMapFactory implements Factory {
    public final CouponsModule_ProvidesCouponsApiFactory apiProvider;

    public CouponsModule_ProvidesCouponsIntoMapFactory(CouponsModule_ProvidesCouponsApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return (CouponsApi) this.apiProvider.get();
    }
}

/*
 * Provides the repository that maps coupon and promo dates. Each get() reads a Context from the
 * provider at call time and builds a new CouponAndPromoDateMapperRepositoryImpl around it, with no
 * caching between calls.
 */
package ru.talrolor.ui.coupons.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.coupons.integration.CouponAndPromoDateMapperRepositoryImpl;

public final class CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory implements Factory {
    public final Provider<Context> contextProvider;

    public CouponsRepositoryModule_ProvideCouponAndPromoDateMapperRepositoryFactory(
        CouponsRepositoryModule module,
        Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new CouponAndPromoDateMapperRepositoryImpl(this.contextProvider.get());
    }
}

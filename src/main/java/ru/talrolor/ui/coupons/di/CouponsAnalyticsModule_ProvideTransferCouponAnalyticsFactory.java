/*
 * Supplies the analytics object for the coupon transfer flow. Each get() reads the CoreAnalytics
 * provider at call time, not at construction, and wraps the result in a new
 * TransferCouponAnalyticsImpl, so no wrapper is shared.
 */
package ru.talrolor.ui.coupons.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import injection.CouponsAnalyticsModule;

import ru.talrolor.ui.coupons.integration.TransferCouponAnalyticsImpl;

public final class CouponsAnalyticsModule_ProvideTransferCouponAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public CouponsAnalyticsModule_ProvideTransferCouponAnalyticsFactory(
        CouponsAnalyticsModule module,
        DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new TransferCouponAnalyticsImpl(this.analyticsProvider.get());
    }
}

/*
 * Supplies the analytics object for the all-coupons screen. Each get() asks the CoreAnalytics
 * provider for its current instance and wraps it in a new AllCouponsAnalyticsImpl, so calls never
 * share an analytics wrapper.
 */
package ru.talrolor.ui.coupons.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import injection.CouponsAnalyticsModule;

import ru.talrolor.ui.coupons.integration.AllCouponsAnalyticsImpl;

public final class CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public CouponsAnalyticsModule_ProvideAllCouponsAnalyticsFactory(
        CouponsAnalyticsModule module,
        DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new AllCouponsAnalyticsImpl(this.analyticsProvider.get());
    }
}

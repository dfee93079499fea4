/*
 * Supplies the analytics object for the full-screen coupons view by wrapping the CoreAnalytics
 * instance in a new FullScreenCouponsAnalyticsImpl. The constructor only stores the provider,
 * which is first read inside get(), and each call yields a separate wrapper.
 */
package ru.talrolor.ui.coupons.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import injection.CouponsAnalyticsModule;

import ru.talrolor.ui.coupons.integration.FullScreenCouponsAnalyticsImpl;

public final class CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public CouponsAnalyticsModule_ProvideFullScreenCouponsAnalyticsFactory(
        CouponsAnalyticsModule module,
        DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new FullScreenCouponsAnalyticsImpl(this.analyticsProvider.get());
    }
}

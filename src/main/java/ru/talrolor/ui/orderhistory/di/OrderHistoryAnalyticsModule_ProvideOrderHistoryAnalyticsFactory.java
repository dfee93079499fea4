/*
 * Adapts core analytics for order history: each get() resolves CoreAnalytics from the provider and
 * wraps it in a new OrderHistoryAnalyticsImpl.
 */
package ru.talrolor.ui.orderhistory.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.orderhistory.integration.OrderHistoryAnalyticsImpl;

public final class OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory implements Factory {
    /**
     * Backed by a Dagger DelegateFactory, whose delegate must be set before get() runs.
     */
    public final Provider<CoreAnalytics> analyticsProvider;

    public OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory(DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        return new OrderHistoryAnalyticsImpl(analyticsProvider.get());
    }
}

/*
 * Supplies the goods analytics object by wrapping a CoreAnalytics from a provider. Each get() call
 * returns a new GoodsAnalyticsImpl.
 */
package ru.talrolor.ui.goods.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.goods.integration.GoodsAnalyticsImpl;

public final class GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public GoodsAnalyticsModule_ProvideGoodsAnalyticsFactory(GoodsAnalyticsModule module, DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The DelegateFactory is read only here, so its delegate must already be set at the first
        // get() call.
        return new GoodsAnalyticsImpl(this.analyticsProvider.get());
    }
}

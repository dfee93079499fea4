/*
 * Builds a SupportMethodsAnalyticsImpl around the CoreAnalytics instance taken from its provider,
 * creating a new object on each get call.
 */
package com.torletor.platform.support.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.support.analytics.SupportMethodsAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    /**
     * The analytics provider is a DelegateFactory, so its delegate must be set before get is first
     * called.
     */
    public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory(DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        return new SupportMethodsAnalyticsImpl(this.analyticsProvider.get());
    }

}

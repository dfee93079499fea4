/*
 * Wraps the injected CoreAnalytics in a new PushTokenProductAnalyticsImpl on every get call.
 */
package ru.talrolor.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.analytics.PushTokenProductAnalyticsImpl;

public final class NotificationsModule_ProvidePushTokenProductAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    /**
     * A DelegateFactory is accepted here, so the analytics binding can be completed after this
     * factory exists.
     */
    public NotificationsModule_ProvidePushTokenProductAnalyticsFactory(DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        return new PushTokenProductAnalyticsImpl(analyticsProvider.get());
    }
}

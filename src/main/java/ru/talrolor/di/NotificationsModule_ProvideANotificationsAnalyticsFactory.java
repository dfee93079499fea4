/*
 * Wraps the injected CoreAnalytics in a new PushAnalyticsImpl on every get call.
 */
package ru.talrolor.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.analytics.PushAnalyticsImpl;

public final class NotificationsModule_ProvideANotificationsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    /**
     * Takes a DelegateFactory, so the analytics instance can be bound after construction and is
     * read only when get runs.
     */
    public NotificationsModule_ProvideANotificationsAnalyticsFactory(DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        return new PushAnalyticsImpl(analyticsProvider.get());
    }
}

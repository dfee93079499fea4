/*
 * Supplies the enable-notifications analytics object by wrapping a CoreAnalytics taken from a
 * provider. Each get() call builds a new EnableNotificationsAnalyticsImpl around whatever that
 * provider returns.
 */
package ru.talrolor.ui.enablenotifications.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.enablenotifications.integration.EnableNotificationsAnalyticsImpl;

public final class EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    /**
     * Takes a DelegateFactory, so the analytics binding can be wired before its real delegate is
     * set.
     */
    public EnableNotificationsAnalyticsModule_ProvideEnableNotificationsAnalyticsFactory(DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The provider is read only here, so its delegate must be set before the first get() call.
        return new EnableNotificationsAnalyticsImpl(this.analyticsProvider.get());
    }
}

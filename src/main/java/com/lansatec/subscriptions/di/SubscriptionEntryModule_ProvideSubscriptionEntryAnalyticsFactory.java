/*
 * Builds the subscription entry analytics by wrapping the CoreAnalytics taken from a delegate
 * provider in a SubscriptionEntryAnalyticsImpl, creating a new one on each get().
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.entry.analytics.SubscriptionEntryAnalyticsImpl;

import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory
        implements Factory<SubscriptionEntryAnalytics> {
    public final Provider<CoreAnalytics> analyticsProvider;

    public SubscriptionEntryModule_ProvideSubscriptionEntryAnalyticsFactory(
            SubscriptionEntryModule subscriptionEntryModule,
            DelegateFactory<CoreAnalytics> analyticsProvider
    ) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SubscriptionEntryAnalytics get() {
        // Resolved only inside get(), so the delegate behind analyticsProvider only has to be set
        // up by the first call, not when this factory is constructed.
        CoreAnalytics coreAnalytics = analyticsProvider.get();
        return new SubscriptionEntryAnalyticsImpl(
                coreAnalytics
        );
    }
}

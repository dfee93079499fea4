/*
 * Builds a new SubscriptionDetailsAnalyticsImpl on each get() from two dependencies:
 * CoreAnalytics, read through a DelegateFactory, and SubscriptionEntryAnalytics, read through a
 * plain provider.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.SubscriptionDetailsAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public final Provider<SubscriptionEntryAnalytics> subscriptionEntryAnalyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideSubscriptionsDetailsAnalyticsFactory(
      SampleRateUtils utils, DelegateFactory analyticsProvider,
      Provider subscriptionEntryAnalyticsProvider) {
    this.analyticsProvider = analyticsProvider;
    // The raw Provider is stored as a Provider<SubscriptionEntryAnalytics>, and its value must be
    // of that type for the constructor call in get().
    this.subscriptionEntryAnalyticsProvider = subscriptionEntryAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read on every call, in argument order.
    return new SubscriptionDetailsAnalyticsImpl(analyticsProvider.get(), subscriptionEntryAnalyticsProvider.get());
  }
}

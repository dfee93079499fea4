/*
 * Each get() call builds a new SubscriptionManagementAnalyticsImpl around the CoreAnalytics taken
 * from the held DelegateFactory.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.SubscriptionManagementAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideSubscriptionManagementAnalyticsFactory(
      SampleRateUtils utils, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // The DelegateFactory is first read here, so its delegate must be set before get() is called,
    // or dagger's DelegateFactory throws.
    return new SubscriptionManagementAnalyticsImpl(analyticsProvider.get());
  }
}

/*
 * Creates a new BuySubscriptionAnalyticsImpl on every get() call, passing it the CoreAnalytics
 * read from a DelegateFactory.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.BuySubscriptionAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideBuySubscriptionAnalyticsFactory(SampleRateUtils utils,
      DelegateFactory analyticsProvider) {
    // Only stored here; the DelegateFactory is read in get(), so its delegate can be set after
    // this factory is built.
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new BuySubscriptionAnalyticsImpl(analyticsProvider.get());
  }
}

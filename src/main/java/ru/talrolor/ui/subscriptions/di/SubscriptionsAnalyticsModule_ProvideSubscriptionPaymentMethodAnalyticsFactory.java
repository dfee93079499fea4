/*
 * Wraps the CoreAnalytics from a DelegateFactory in a new SubscriptionPaymentMethodAnalyticsImpl
 * each time get() is called; no instance is kept between calls.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.SubscriptionPaymentMethodAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideSubscriptionPaymentMethodAnalyticsFactory(
      SampleRateUtils utils, DelegateFactory analyticsProvider) {
    // The DelegateFactory is held as a Provider<CoreAnalytics> and is read only later in get(),
    // not during construction.
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new SubscriptionPaymentMethodAnalyticsImpl(analyticsProvider.get());
  }
}

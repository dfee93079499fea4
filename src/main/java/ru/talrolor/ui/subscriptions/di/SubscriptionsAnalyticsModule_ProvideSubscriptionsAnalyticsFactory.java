/*
 * Supplies a SubscriptionsAnalyticsImpl built from the CoreAnalytics that the held DelegateFactory
 * resolves, making a new object on every get().
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.SubscriptionsAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideSubscriptionsAnalyticsFactory(SampleRateUtils utils,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Whether CoreAnalytics itself is shared depends on the delegate behind analyticsProvider, not
    // on this factory.
    return new SubscriptionsAnalyticsImpl(analyticsProvider.get());
  }
}

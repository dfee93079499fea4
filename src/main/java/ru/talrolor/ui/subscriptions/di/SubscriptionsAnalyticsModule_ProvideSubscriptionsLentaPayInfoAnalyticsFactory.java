/*
 * Creates a SubscriptionsLentaPayInfoAnalyticsImpl around the CoreAnalytics from a
 * DelegateFactory, making a new instance each time get() runs.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.SubscriptionsLentaPayInfoAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideSubscriptionsLentaPayInfoAnalyticsFactory(
      SampleRateUtils utils, DelegateFactory analyticsProvider) {
    // Storing the DelegateFactory without reading it lets this factory be built before the
    // delegate is assigned; get() must come after that.
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new SubscriptionsLentaPayInfoAnalyticsImpl(analyticsProvider.get());
  }
}

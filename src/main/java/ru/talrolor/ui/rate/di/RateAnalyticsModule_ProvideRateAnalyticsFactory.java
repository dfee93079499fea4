/*
 * Dagger factory that wraps the core analytics in a new RateAnalyticsImpl on each get() call.
 */
package ru.talrolor.ui.rate.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.rate.integrations.RateAnalyticsImpl;

public final class RateAnalyticsModule_ProvideRateAnalyticsFactory implements Factory<RateAnalyticsImpl> {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * Taking a DelegateFactory lets this factory be wired before that delegate is set, since nothing
   * reads it until get().
   */
  public RateAnalyticsModule_ProvideRateAnalyticsFactory(DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final RateAnalyticsImpl get() {
    return new RateAnalyticsImpl(analyticsProvider.get());
  }
}

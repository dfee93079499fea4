/*
 * Wraps the CoreAnalytics from its provider in a new LoyaltyAnalyticsImpl on each get() call.
 */
package ru.talrolor.ui.loyalty.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.loyalty.integrations.LoyaltyAnalyticsImpl;

public final class LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * The analytics comes through a DelegateFactory, so get() throws IllegalStateException if it
   * runs before that delegate is set.
   */
  public LoyaltyAnalyticsModule_ProvideLoyaltyAnalyticsFactory(LoyaltyAnalyticsModule module,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new LoyaltyAnalyticsImpl(analyticsProvider.get());
  }
}

/*
 * Supplies the available-discounts analytics object for injection by wrapping the CoreAnalytics
 * instance from the stored provider in a new AvailableDiscountsAnalyticsImpl on every get call.
 */
package ru.talrolor.ui.main.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.availablediscounts.AvailableDiscountsAnalyticsImpl;

public final class AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * The analytics source is a Dagger DelegateFactory, whose target can be set after this factory
   * is built.
   */
  public AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory(
      AvailableDiscountsModule module, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new AvailableDiscountsAnalyticsImpl(analyticsProvider.get());
  }
}

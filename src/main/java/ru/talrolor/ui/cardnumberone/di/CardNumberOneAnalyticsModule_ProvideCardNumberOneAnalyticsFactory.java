/*
 * Creates the card-number-one analytics object. Each get() pulls a CoreAnalytics from the stored
 * provider and passes it to a new CardNumberOneAnalyticsImpl, so every call yields a separate
 * instance.
 */
package ru.talrolor.ui.cardnumberone.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.cardnumberone.integration.CardNumberOneAnalyticsImpl;

public final class CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * The analytics provider arrives as a DelegateFactory, and its delegate must be set before get()
   * runs.
   */
  public CardNumberOneAnalyticsModule_ProvideCardNumberOneAnalyticsFactory(
      CardNumberOneAnalyticsModule module, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new CardNumberOneAnalyticsImpl(analyticsProvider.get());
  }
}

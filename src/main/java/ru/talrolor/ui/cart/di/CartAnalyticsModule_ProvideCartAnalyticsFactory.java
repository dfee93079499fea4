/*
 * Builds the cart analytics object from core analytics and Adjust analytics, each held as a
 * provider. get() resolves core analytics first and Adjust second, then passes both into a new
 * CartAnalyticsImpl, so every call gives a separate object.
 */
package ru.talrolor.ui.cart.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.cart.integration.CartAnalyticsImpl;

public final class CartAnalyticsModule_ProvideCartAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public final Provider<AdjustAnalyticsImpl> adjustAnalyticProvider;

  public CartAnalyticsModule_ProvideCartAnalyticsFactory(CartAnalyticsModule module,
      Provider<CoreAnalytics> analyticsProvider,
      Provider adjustAnalyticProvider) {
    this.analyticsProvider = analyticsProvider;
    this.adjustAnalyticProvider = adjustAnalyticProvider;
  }

  @Override
  public final Object get() {
    return new CartAnalyticsImpl(analyticsProvider.get(), adjustAnalyticProvider.get());
  }

  /**
   * create() forwards its three arguments unchanged to the constructor and returns a new factory
   * on each call. Unlike the navigation factories, it takes ordinary providers rather than a
   * DelegateFactory.
   */
  public static CartAnalyticsModule_ProvideCartAnalyticsFactory create(CartAnalyticsModule module, Provider<CoreAnalytics> analyticsProvider, Provider adjustAnalyticProvider) {
    return new CartAnalyticsModule_ProvideCartAnalyticsFactory(module, analyticsProvider, adjustAnalyticProvider);
  }
}

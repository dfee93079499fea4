/*
 * Builds the cart-item analytics object for the dependency graph. create() wraps the constructor,
 * and each get() asks the stored provider for a CoreAnalytics and hands it to a new
 * CartItemAnalyticsImpl.
 */
package ru.talrolor.ui.core.di;

import com.lorsatro.core.CoreAnalytics;
import com.google.mlkit.common.internal.zze;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.core.integration.CartItemAnalyticsImpl;

public final class CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory(
      zze module, Provider<CoreAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // A fresh implementation is built on every call. The analytics dependency is looked up at this
    // moment, not when the factory is constructed.
    return new CartItemAnalyticsImpl(analyticsProvider.get());
  }

  public static CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory create(zze module, Provider<CoreAnalytics> analyticsProvider) {
    return new CartItemAnalyticsModule_ProvideCartItemAnalyticsFactory(module, analyticsProvider);
  }
}

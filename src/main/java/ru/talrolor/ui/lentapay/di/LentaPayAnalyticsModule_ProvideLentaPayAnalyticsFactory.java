/*
 * Creates a LentaPayAnalyticsImpl that receives both the CoreAnalytics and the CartCache, each
 * fetched from its provider on every get() call.
 */
package ru.talrolor.ui.lentapay.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cart.CartCache;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.lentapay.integration.LentaPayAnalyticsImpl;

public final class LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public final Provider<CartCache> cartCacheProvider;

  public LentaPayAnalyticsModule_ProvideLentaPayAnalyticsFactory(
      LentaPayAnalyticsModule module, DelegateFactory analyticsProvider,
      Provider cartCacheProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cartCacheProvider = cartCacheProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so the analytics provider is queried before the cart
    // cache. That provider is a DelegateFactory and must already have its delegate.
    return new LentaPayAnalyticsImpl(analyticsProvider.get(), cartCacheProvider.get());
  }
}

/*
 * Dagger factory that creates a new KmpAnalyticsCartSource from the cart cache each time get() is
 * called. The static create() builds the factory through the plain constructor.
 */
package com.torletor.platform.analytics.kmp;

import com.torletor.platform.cart.CartCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAnalyticsCartSource_Factory implements Factory {
  public final Provider<CartCache> cartCacheProvider;

  public KmpAnalyticsCartSource_Factory(Provider<CartCache> cartCacheProvider) {
    this.cartCacheProvider = cartCacheProvider;
  }

  @Override
  public final Object get() {
    return new KmpAnalyticsCartSource(cartCacheProvider.get());
  }

  public static KmpAnalyticsCartSource_Factory create(Provider<CartCache> cartCacheProvider) {
    return new KmpAnalyticsCartSource_Factory(cartCacheProvider);
  }
}

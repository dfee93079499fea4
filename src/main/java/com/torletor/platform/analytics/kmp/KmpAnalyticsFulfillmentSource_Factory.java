/*
 * Dagger factory that builds a fresh KmpAnalyticsFulfillmentSource on each get() call. It passes
 * in the cart cache and the address fulfillment source, both read from their providers at call
 * time rather than when the factory is created.
 */
package com.torletor.platform.analytics.kmp;

import com.torletor.kmp.address.api.kmp.AddressFulfillment;
import com.torletor.platform.cart.CartCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressFulfillmentFactory;

public final class KmpAnalyticsFulfillmentSource_Factory implements Factory {
  public final Provider<CartCache> cartCacheProvider;

  public final Provider<AddressFulfillment> addressFulfillmentProvider;

  /**
   * The cart cache provider comes in as a raw Provider and is stored in a Provider<CartCache>
   * field by unchecked conversion, so a mismatched provider is not caught here and only shows up
   * when get() reads it.
   */
  public KmpAnalyticsFulfillmentSource_Factory(Provider cartCacheProvider,
      Provider<AddressFulfillment> addressFulfillmentProvider) {
    this.cartCacheProvider = cartCacheProvider;
    this.addressFulfillmentProvider = addressFulfillmentProvider;
  }

  @Override
  public final Object get() {
    return new KmpAnalyticsFulfillmentSource(cartCacheProvider.get(), addressFulfillmentProvider.get());
  }

  public static KmpAnalyticsFulfillmentSource_Factory create(Provider cartCacheProvider, Provider<AddressFulfillment> addressFulfillmentProvider) {
    return new KmpAnalyticsFulfillmentSource_Factory(cartCacheProvider, addressFulfillmentProvider);
  }
}

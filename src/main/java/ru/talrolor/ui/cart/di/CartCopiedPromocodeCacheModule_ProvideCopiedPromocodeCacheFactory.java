/*
 * Supplies CopiedPromocodeCacheImpl with no dependencies. Because get() builds a new cache on
 * every call, two calls give two separate caches.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.CopiedPromocodeCacheImpl;

public final class CartCopiedPromocodeCacheModule_ProvideCopiedPromocodeCacheFactory implements Factory {
  @Override
  public final Object get() {
    return new CopiedPromocodeCacheImpl();
  }

  /**
   * create() returns a new factory per call.
   */
  public static CartCopiedPromocodeCacheModule_ProvideCopiedPromocodeCacheFactory create() {
    return new CartCopiedPromocodeCacheModule_ProvideCopiedPromocodeCacheFactory();
  }
}

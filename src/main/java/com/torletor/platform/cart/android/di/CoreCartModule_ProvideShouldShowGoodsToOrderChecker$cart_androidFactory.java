/*
 * Supplies a ShouldShowGoodsToOrderChecker that depends on two repositories: the one holding items
 * added to the cart and the cart-mode repository. Both are read from their providers on every
 * get(), and a new checker is constructed each time.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory implements Factory {
  public final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory(
      CoreCartModule module,
      Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
  }

  @Override
  public final Object get() {
    OnesAddedToCartRepository onesAddedToCartRepository = onesAddedToCartRepositoryProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    // The added-to-cart repository is passed first and the cart-mode repository second, matching
    // the checker's constructor.
    return new ShouldShowGoodsToOrderChecker(onesAddedToCartRepository, cartModeRepository);
  }
}

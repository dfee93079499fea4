/*
 * Creates a LastGoodCountChecker that works from the cart cache and the cart mode repository. Both
 * are resolved from their providers when get() runs.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory implements Factory {
  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory(CoreCartModule module,
      Provider<CartCache> cartCacheProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    this.cartCacheProvider = cartCacheProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The cache is resolved before the mode repository, and both are passed in that order,
    // matching the checker's constructor.
    return new LastGoodCountChecker(cartCacheProvider.get(), cartModeRepositoryProvider.get());
  }
}

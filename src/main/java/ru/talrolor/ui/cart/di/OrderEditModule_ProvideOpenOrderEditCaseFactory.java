/*
 * Builds an OpenOrderEditCase on demand from three providers. The cart-mode and added-to-cart
 * repositories are resolved inside each get() call, while the router provider is passed on without
 * being resolved. Every call returns a new use case, with false as its fourth argument.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideOpenOrderEditCaseFactory implements Factory {
  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;

  public final Provider<Router> routerProvider;

  /**
   * The router arrives as a Dagger DelegateFactory, which can be linked to its real target after
   * this factory is built. So the constructor only stores it, and get() never calls it.
   */
  public OrderEditModule_ProvideOpenOrderEditCaseFactory(
      OrderEditModule instance, Provider cartModeRepositoryProvider,
      Provider onesAddedToCartRepositoryProvider,
      DelegateFactory routerProvider) {
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    OnesAddedToCartRepository onesAddedToCartRepository = onesAddedToCartRepositoryProvider.get();
    // The router is handed over lazily as a provider
    return new OpenOrderEditCase(cartModeRepository, onesAddedToCartRepository, routerProvider, false);
  }
}

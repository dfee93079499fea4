/*
 * Builds the cart navigator from five providers: Android cart navigation, a router, the
 * order-details screen, an open-order-edit case and a coroutine scope. On each get() four of them
 * are resolved at once, while the router is handed over as a function reference that the navigator
 * calls only when it needs a router.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.CartNavigator;
import com.torletor.platform.cart.api.CartAndroidNavigation;
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderdetails.OrderDetailsScreen;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CartNavigatorModule_ProvideCartNavigatorFactory implements Factory {
  public final Provider<CartAndroidNavigation> cartAndroidNavigationProvider;

  public final Provider<Router> routerProvider;

  public final Provider<OrderDetailsScreen> orderDetailsScreenProvider;

  public final Provider<OpenOrderEditCase> openOrderEditCaseProvider;

  public final Provider<CoroutineScope> scopeProvider;

  /**
   * The router comes in as a Dagger DelegateFactory, a placeholder whose real provider is set
   * after this factory is created, so the router binding can be wired later.
   */
  public CartNavigatorModule_ProvideCartNavigatorFactory(CartNavigatorModule module,
      Provider<CartAndroidNavigation> cartAndroidNavigationProvider,
      DelegateFactory<Router> routerProvider, Provider<OrderDetailsScreen> orderDetailsScreenProvider,
      Provider<OpenOrderEditCase> openOrderEditCaseProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.cartAndroidNavigationProvider = cartAndroidNavigationProvider;
    this.routerProvider = routerProvider;
    this.orderDetailsScreenProvider = orderDetailsScreenProvider;
    this.openOrderEditCaseProvider = openOrderEditCaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public final Object get() {
    CartAndroidNavigation cartAndroidNavigation = cartAndroidNavigationProvider.get();
    OrderDetailsScreen orderDetailsScreen = orderDetailsScreenProvider.get();
    OpenOrderEditCase openOrderEditCase = openOrderEditCaseProvider.get();
    CoroutineScope scope = scopeProvider.get();
    // Calling get() here instead would query the DelegateFactory while the navigator is being
    // built, which fails if its delegate has not been set yet.
    Provider<Router> router = this.routerProvider;
    // The router is resolved lazily, on each request, through its provider
    return new CartNavigator(cartAndroidNavigation, router::get, openOrderEditCase, scope,
        orderDetailsScreen);
  }
}

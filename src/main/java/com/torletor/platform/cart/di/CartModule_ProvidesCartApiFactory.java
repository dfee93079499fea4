/*
 * Supplies the cart API by initialising the shared CartContainer singleton with the cart
 * dependencies and returning what that container provides.
 */
package com.torletor.platform.cart.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cart.CartApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartModule_ProvidesCartApiFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  public CartModule_ProvidesCartApiFactory(CartModule module,
      Provider<CartDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CartDependencies dependencies = dependenciesProvider.get();
    // All calls share the same INSTANCE, and init runs before provide() so the container holds the
    // dependencies when it builds the API.
    DoubleCheckContainer container = CartContainer.INSTANCE;
    container.init(dependencies);
    return (CartApi) container.provide();
  }
}

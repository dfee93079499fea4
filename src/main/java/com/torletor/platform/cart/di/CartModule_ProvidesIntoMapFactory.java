/*
 * Exposes the cart API under a second binding by delegating to the cart API factory, so each call
 * also repeats that factory's container initialisation.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.CartApi;

import dagger.internal.Factory;

public final class CartModule_ProvidesIntoMapFactory implements Factory {
  public final CartModule_ProvidesCartApiFactory apiProvider;

  public CartModule_ProvidesIntoMapFactory(CartModule module,
      CartModule_ProvidesCartApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CartApi) apiProvider.get();
  }
}

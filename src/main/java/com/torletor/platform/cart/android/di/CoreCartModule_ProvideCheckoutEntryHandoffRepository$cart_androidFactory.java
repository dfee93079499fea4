/*
 * Supplies the dependency graph with a new CheckoutEntryHandoffRepository on every get(), using no
 * dependencies.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideCheckoutEntryHandoffRepository$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new CheckoutEntryHandoffRepository();
  }
}

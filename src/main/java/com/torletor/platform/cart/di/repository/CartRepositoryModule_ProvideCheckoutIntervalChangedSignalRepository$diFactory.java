/*
 * Returns a new CheckoutIntervalChangedSignalRepository on every get() call; the factory keeps no
 * instance, so each call yields a separate object.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;

import dagger.internal.Factory;

public final class CartRepositoryModule_ProvideCheckoutIntervalChangedSignalRepository$diFactory implements Factory {
  @Override
  public final Object get() {
    return new CheckoutIntervalChangedSignalRepository();
  }
}

/*
 * Returns a fresh ForceCartCleanRepository from every get() call; the factory takes no inputs and
 * holds no state.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.repository.ForceCartCleanRepository;

import dagger.internal.Factory;

public final class CartRepositoryModule_ProvideForceCartCleanRepository$diFactory implements Factory {
  @Override
  public final Object get() {
    return new ForceCartCleanRepository();
  }
}

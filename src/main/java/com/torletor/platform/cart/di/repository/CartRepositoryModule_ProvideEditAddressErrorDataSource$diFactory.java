/*
 * Returns a fresh EditAddressErrorDataSource from every get() call; the factory takes no inputs
 * and holds no state.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.repository.EditAddressErrorDataSource;

import dagger.internal.Factory;

public final class CartRepositoryModule_ProvideEditAddressErrorDataSource$diFactory implements Factory {
  @Override
  public final Object get() {
    return new EditAddressErrorDataSource();
  }
}

/*
 * Wraps the auth status data source from the cart dependencies in a new AuthStatusRepository on
 * each get() call.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.repository.AuthStatusRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvideAuthStatusRepositoryFactory implements Factory {
  public final InstanceFactory cartDependenciesProvider;

  public CartRepositoryModule_ProvideAuthStatusRepositoryFactory(
      ModuleDSLKt module,
      InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The provider is a raw InstanceFactory, so its result must be cast here; a value that is not
    // CartDependencies fails with ClassCastException.
    CartDependencies cartDependencies = (CartDependencies) cartDependenciesProvider.get();
    return new AuthStatusRepository(cartDependencies.getAuthStatusDataSource());
  }
}

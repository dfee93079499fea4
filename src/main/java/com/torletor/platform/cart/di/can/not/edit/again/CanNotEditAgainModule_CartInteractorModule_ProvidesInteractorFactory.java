/*
 * Supplies a new CanNotEditAgainModel on each get call, built from the dispatchers and logger in
 * the shared cart dependencies. Nothing is cached here, so any reuse depends on how the caller
 * wraps this factory.
 */
package com.torletor.platform.cart.di.can.not.edit.again;

import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainModel;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotEditAgainModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public CanNotEditAgainModule_CartInteractorModule_ProvidesInteractorFactory(
      CanNotEditAgainModule.CartInteractorModule cartInteractorModule, InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public Object get() {
    // Dependencies are fetched at get time, not stored in the constructor.
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    return new CanNotEditAgainModel(cartDependencies.getDispatchers(), cartDependencies.getLogger());
  }
}

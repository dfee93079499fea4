/*
 * Supplies a new CanNotChangeModel on each get call, built from the dispatchers and logger in the
 * shared cart dependencies. Nothing is cached here, so any reuse depends on how the caller wraps
 * this factory.
 */
package com.torletor.platform.cart.di.can.not.change;

import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeModel;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotChangeModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public CanNotChangeModule_CartInteractorModule_ProvidesInteractorFactory(
      CanNotChangeModule.CartInteractorModule cartInteractorModule, InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public Object get() {
    // Dependencies are fetched at get time, not stored in the constructor.
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    return new CanNotChangeModel(cartDependencies.getDispatchers(), cartDependencies.getLogger());
  }
}

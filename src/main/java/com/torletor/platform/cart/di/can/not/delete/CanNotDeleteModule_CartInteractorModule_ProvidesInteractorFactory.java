/*
 * Supplies a new CanNotDeleteModel on each get call, built from the dispatchers and logger in the
 * shared cart dependencies. Nothing is cached here, so any reuse depends on the wrapping provider.
 */
package com.torletor.platform.cart.di.can.not.delete;

import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteModel;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotDeleteModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  public CanNotDeleteModule_CartInteractorModule_ProvidesInteractorFactory(
      CanNotDeleteModule.CartInteractorModule cartInteractorModule, InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    // Dependencies are fetched at get time, not stored in the constructor.
    CartDependencies dependencies = dependenciesProvider.get();
    return new CanNotDeleteModel(dependencies.getDispatchers(), dependencies.getLogger());
  }
}

/*
 * Assembles a CanNotEditAgainViewModel on each get call from the cart dependencies and the
 * interactor provider. The router comes from the cart dependencies, and a mapper with no inputs is
 * created for each view model, so no two view models share one.
 */
package com.torletor.platform.cart.di.can.not.edit.again;

import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainStateToViewStateMapper;
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainViewModel;
import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainInteractor;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotEditAgainModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public final Provider<CanNotEditAgainInteractor> interactorProvider;

  /**
   * Parameter order is dependencies first, then interactor, the same order as the CanNotDelete
   * view model factory.
   */
  public CanNotEditAgainModule_CartInteractorModule_ProvidesViewModelFactory(
      CanNotEditAgainModule.CartInteractorModule cartInteractorModule, InstanceFactory cartDependenciesProvider,
      Provider interactorProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    // Whether this interactor is shared depends on the provider passed in, for example a
    // DoubleCheck wrapper.
    CanNotEditAgainInteractor interactor = interactorProvider.get();
    return new CanNotEditAgainViewModel(interactor, cartDependencies.getRouter(),
        new CanNotEditAgainStateToViewStateMapper());
  }
}

/*
 * Assembles a CanNotDeleteViewModel on each get call from the cart dependencies and the interactor
 * provider. Unlike the CanNotChange view model factory, it takes no screen arguments, and it
 * builds its mapper with no inputs.
 */
package com.torletor.platform.cart.di.can.not.delete;

import com.torletor.platform.cart.can.not.delete.CanNotDeleteStateToViewStateMapper;
import com.torletor.platform.cart.can.not.delete.CanNotDeleteViewModel;
import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteInteractor;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotDeleteModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public final Provider<CanNotDeleteInteractor> interactorProvider;

  /**
   * Parameter order is dependencies first, then interactor. This is the reverse of the
   * CanNotChange view model factory, so wiring code must match.
   */
  public CanNotDeleteModule_CartInteractorModule_ProvidesViewModelFactory(
      CanNotDeleteModule.CartInteractorModule cartInteractorModule, InstanceFactory cartDependenciesProvider,
      Provider interactorProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    CanNotDeleteInteractor interactor = interactorProvider.get();
    // A new mapper is created for each view model, and the router comes from the cart
    // dependencies.
    return new CanNotDeleteViewModel(interactor, cartDependencies.getRouter(), new CanNotDeleteStateToViewStateMapper());
  }
}

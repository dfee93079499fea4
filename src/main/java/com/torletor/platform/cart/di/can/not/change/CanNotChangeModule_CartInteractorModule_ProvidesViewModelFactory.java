/*
 * Assembles a CanNotChangeViewModel on each get call from three providers: the screen arguments,
 * the interactor and the cart dependencies. The router and the context both come from the cart
 * dependencies. The context and the arguments go into a new state-to-view-state mapper, so each
 * view model gets its own mapper.
 */
package com.torletor.platform.cart.di.can.not.change;

import com.torletor.platform.cart.can.not.change.CanNotChangeArguments;
import com.torletor.platform.cart.can.not.change.CanNotChangeStateToViewStateMapper;
import com.torletor.platform.cart.can.not.change.CanNotChangeViewModel;
import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeInteractor;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CanNotChangeModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CanNotChangeArguments> argumentsProvider;

  public final Provider<CanNotChangeInteractor> interactorProvider;

  public final Provider<CartDependencies> cartDependenciesProvider;

  /**
   * Constructor order is arguments, then interactor, then dependencies, and wiring code must pass
   * them in that order.
   */
  public CanNotChangeModule_CartInteractorModule_ProvidesViewModelFactory(
      CanNotChangeModule.CartInteractorModule cartInteractorModule, InstanceFactory argumentsProvider,
      Provider interactorProvider, InstanceFactory cartDependenciesProvider) {
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public Object get() {
    CanNotChangeArguments arguments = argumentsProvider.get();
    // Whether this interactor is shared depends on the provider passed in, for example a
    // DoubleCheck wrapper.
    CanNotChangeInteractor interactor = interactorProvider.get();
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    // The router goes to the view model directly, while the context and arguments reach it only
    // through the mapper.
    return new CanNotChangeViewModel(interactor, cartDependencies.getRouter(),
        new CanNotChangeStateToViewStateMapper(cartDependencies.getContext(), arguments));
  }
}

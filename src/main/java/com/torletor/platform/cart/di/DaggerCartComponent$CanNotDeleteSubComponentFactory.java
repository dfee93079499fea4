/*
 * Builds a CanNotDeleteSubComponentImpl with no caller input. A new CartInteractorModule and the
 * parent's cartDependenciesProvider feed an interactor provider first. A view-model provider is
 * then built on top of it. Both providers are cached per subcomponent, and each create call yields
 * an independent subcomponent with its own caches.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule;
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule_CartInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$CanNotDeleteSubComponentFactory
        implements CanNotDeleteModule.CanNotDeleteSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$CanNotDeleteSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  public DaggerCartComponent.CanNotDeleteSubComponentImpl create() {
    // The module is new on each call, so no module state is shared between subcomponents.
    CanNotDeleteModule.CartInteractorModule module = new CanNotDeleteModule.CartInteractorModule();
    DaggerCartComponent.CanNotDeleteSubComponentImpl subComponent =
        new DaggerCartComponent.CanNotDeleteSubComponentImpl();
    // Memoized with DoubleCheck, so every view model built by this subcomponent sees the same
    // interactor.
    subComponent.providesInteractorProvider = DoubleCheck.provider(
        new CanNotDeleteModule_CartInteractorModule_ProvidesInteractorFactory(
            module, cartComponentImpl.cartDependenciesProvider));
    // The factory takes dependencies first and the interactor provider second. It reads
    // providesInteractorProvider, so the assignment above must come first.
    subComponent.providesViewModelProvider = DoubleCheck.provider(
        new CanNotDeleteModule_CartInteractorModule_ProvidesViewModelFactory(
            module, cartComponentImpl.cartDependenciesProvider, subComponent.providesInteractorProvider));
    return subComponent;
  }
}

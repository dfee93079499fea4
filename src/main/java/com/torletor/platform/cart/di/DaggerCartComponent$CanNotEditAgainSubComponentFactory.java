/*
 * Creates a CanNotEditAgainSubComponentImpl whose interactor and view-model providers are wired
 * from a fresh CartInteractorModule and the parent's cartDependenciesProvider. The interactor is
 * resolved once per subcomponent and reused by the view model. The wiring needs no arguments from
 * the caller.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule;
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule_CartInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$CanNotEditAgainSubComponentFactory
        implements CanNotEditAgainModule.CanNotEditAgainSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$CanNotEditAgainSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  public DaggerCartComponent.CanNotEditAgainSubComponentImpl create() {
    // One module instance per create call, shared only by the two factories below.
    CanNotEditAgainModule.CartInteractorModule module = new CanNotEditAgainModule.CartInteractorModule();
    DaggerCartComponent.CanNotEditAgainSubComponentImpl subComponent =
        new DaggerCartComponent.CanNotEditAgainSubComponentImpl();
    // Set before the view-model provider because that factory captures this field. DoubleCheck
    // keeps one interactor per subcomponent.
    subComponent.providesInteractorProvider = DoubleCheck.provider(
        new CanNotEditAgainModule_CartInteractorModule_ProvidesInteractorFactory(
            module, cartComponentImpl.cartDependenciesProvider));
    // Memoized like the interactor, so repeated lookups in this subcomponent return one view
    // model.
    subComponent.providesViewModelProvider = DoubleCheck.provider(
        new CanNotEditAgainModule_CartInteractorModule_ProvidesViewModelFactory(
            module, cartComponentImpl.cartDependenciesProvider, subComponent.providesInteractorProvider));
    return subComponent;
  }
}

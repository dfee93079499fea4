/*
 * Builds a CanNotChangeSubComponentImpl around a single CanNotChangeArguments value. The parent
 * CartComponentImpl supplies the shared cartDependenciesProvider. A fresh CartInteractorModule per
 * create call feeds the interactor and view-model factories. The argument binding and the
 * interactor provider are set on the subcomponent first, because the view-model factory reads both
 * of them back from its fields.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.can.not.change.CanNotChangeArguments;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule_CartInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$CanNotChangeSubComponentFactory
        implements CanNotChangeModule.CanNotChangeSubComponent.Factory {
  /**
   * Parent component whose cartDependenciesProvider is passed to every factory this class creates.
   */
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$CanNotChangeSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  public DaggerCartComponent.CanNotChangeSubComponentImpl create(CanNotChangeArguments arguments) {
    // Fails fast with a NullPointerException on null arguments, before any module or provider is
    // created.
    Preconditions.checkNotNull(arguments);
    CanNotChangeModule.CartInteractorModule module = new CanNotChangeModule.CartInteractorModule();
    DaggerCartComponent.CanNotChangeSubComponentImpl subComponent =
        new DaggerCartComponent.CanNotChangeSubComponentImpl();
    // Wraps the caller's arguments as a provider that returns that same instance on every get().
    subComponent.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    // DoubleCheck caches the first result, so one subcomponent builds its interactor at most once
    // and hands that instance to the view model.
    subComponent.providesInteractorProvider = DoubleCheck.provider(
        new CanNotChangeModule_CartInteractorModule_ProvidesInteractorFactory(
            module, cartComponentImpl.cartDependenciesProvider));
    // This has to run after the two assignments above, because it reads both providers from the
    // subcomponent's fields. Reordering would pass nulls into the factory.
    subComponent.providesViewModelProvider = DoubleCheck.provider(
        new CanNotChangeModule_CartInteractorModule_ProvidesViewModelFactory(
            module,
            subComponent.argumentsProvider,
            subComponent.providesInteractorProvider,
            cartComponentImpl.cartDependenciesProvider));
    return subComponent;
  }
}

/*
 * Builds the pickup-location search subcomponent from non-null arguments. The arguments are
 * wrapped in a constant provider that only the interactor factory receives. The view model gets
 * the memoized interactor provider plus the parent's dependencies provider. Both providers are
 * DoubleCheck-wrapped, so one subcomponent hands out a single interactor and a single view model,
 * while each create() call starts with new ones.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$FindPickupLocationSubComponentFactory implements FindPickupLocationModule.FindPickupLocationSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$FindPickupLocationSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.FindPickupLocationSubComponentImpl create(
      FindPickupLocationArguments arguments) {
    // Null arguments throw a NullPointerException here, before any wiring.
    Preconditions.checkNotNull(arguments);
    FindPickupLocationModule.FindPickupLocationInteractorModule module = new FindPickupLocationModule.FindPickupLocationInteractorModule();
    DaggerCartComponent.FindPickupLocationSubComponentImpl impl = new DaggerCartComponent.FindPickupLocationSubComponentImpl();
    // The arguments provider is not kept on the subcomponent; it is passed only to the interactor
    // factory.
    impl.providesInteractorProvider = DoubleCheck.provider(new FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments)));
    // Reads the interactor provider assigned on the line above, so these two steps must stay in
    // this order.
    impl.providesViewModelProvider = DoubleCheck.provider(new FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, this.cartComponentImpl.cartDependenciesProvider));
    return impl;
  }
}

/*
 * Builds the order-checklist subcomponent from non-null arguments. The arguments go into a
 * constant provider that only the interactor factory receives. The view-model provider is built
 * from the memoized interactor provider and the parent's dependencies provider. Both are
 * DoubleCheck-wrapped, giving one interactor and one view model per returned subcomponent.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule_OrderChecklistInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule_OrderChecklistInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$OrderChecklistSubComponentFactory implements OrderChecklistModule.OrderChecklistSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$OrderChecklistSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.OrderChecklistSubComponentImpl create(
      OrderChecklistArguments arguments) {
    // Throws NullPointerException on null arguments, before any provider is created.
    Preconditions.checkNotNull(arguments);
    OrderChecklistModule.OrderChecklistInteractorModule module = new OrderChecklistModule.OrderChecklistInteractorModule();
    DaggerCartComponent.OrderChecklistSubComponentImpl impl = new DaggerCartComponent.OrderChecklistSubComponentImpl();
    // The arguments provider is passed inline and not stored on the subcomponent, so only the
    // interactor can reach the arguments.
    impl.providesInteractorProvider = DoubleCheck.provider(new OrderChecklistModule_OrderChecklistInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments)));
    // Relies on the interactor field assigned on the line above; swapping these lines would pass
    // null.
    impl.providesViewModelProvider = DoubleCheck.provider(new OrderChecklistModule_OrderChecklistInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, this.cartComponentImpl.cartDependenciesProvider));
    return impl;
  }
}

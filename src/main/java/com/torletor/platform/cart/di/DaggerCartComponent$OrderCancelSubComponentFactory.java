/*
 * Builds the order-cancel subcomponent from non-null arguments. Here the arguments provider is
 * kept on the subcomponent and passed to both the interactor and the view-model factories. The
 * interactor also receives a parent-level order-cancel repository provider.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.order.cancel.OrderCancelModule;
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule_CartInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.order.cancel.OrderCancelArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$OrderCancelSubComponentFactory implements OrderCancelModule.OrderCancelSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$OrderCancelSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.OrderCancelSubComponentImpl create(OrderCancelArguments arguments) {
    // Null arguments throw a NullPointerException before the module or subcomponent is created.
    Preconditions.checkNotNull(arguments);
    OrderCancelModule.CartInteractorModule module = new OrderCancelModule.CartInteractorModule();
    DaggerCartComponent.OrderCancelSubComponentImpl impl = new DaggerCartComponent.OrderCancelSubComponentImpl();
    // Stored first because both factories below take this field; assigning it later would hand
    // them null.
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.providesInteractorProvider = DoubleCheck.provider(new OrderCancelModule_CartInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider, impl.argumentsProvider, this.cartComponentImpl.provideOrderCancelRepository$diProvider));
    // Takes the same arguments provider as the interactor, so the view model and interactor see
    // one arguments instance. It must follow the interactor assignment it reads.
    impl.providesViewModelProvider = DoubleCheck.provider(new OrderCancelModule_CartInteractorModule_ProvidesViewModelFactory(module, this.cartComponentImpl.cartDependenciesProvider, impl.argumentsProvider, impl.providesInteractorProvider));
    return impl;
  }
}

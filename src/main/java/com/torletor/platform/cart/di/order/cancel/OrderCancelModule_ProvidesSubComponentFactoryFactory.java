/*
 * Hands back the order-cancel subcomponent factory taken from the stored provider on each call to
 * get.
 */
package com.torletor.platform.cart.di.order.cancel;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$14;

import dagger.internal.Factory;

public final class OrderCancelModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$14 factoryProvider;

  public OrderCancelModule_ProvidesSubComponentFactoryFactory(
      OrderCancelModule module, DaggerCartComponent$CartComponentImpl$14 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // The cast fails with ClassCastException if the provider returns any other type.
    return (OrderCancelModule.OrderCancelSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.cart.di.orderchecklist;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$17;

import dagger.internal.Factory;

public final class OrderChecklistModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$17 factoryProvider;

  public OrderChecklistModule_ProvidesSubComponentFactoryFactory(OrderChecklistModule module,
      DaggerCartComponent$CartComponentImpl$17 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    return (OrderChecklistModule.OrderChecklistSubComponent.Factory) factoryProvider.get();
  }
}

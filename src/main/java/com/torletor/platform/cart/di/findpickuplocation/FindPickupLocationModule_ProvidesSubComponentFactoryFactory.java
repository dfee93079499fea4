package com.torletor.platform.cart.di.findpickuplocation;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$18;

import dagger.internal.Factory;

public final class FindPickupLocationModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$18 factoryProvider;

  public FindPickupLocationModule_ProvidesSubComponentFactoryFactory(FindPickupLocationModule module,
      DaggerCartComponent$CartComponentImpl$18 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    return (FindPickupLocationModule.FindPickupLocationSubComponent.Factory) factoryProvider.get();
  }
}

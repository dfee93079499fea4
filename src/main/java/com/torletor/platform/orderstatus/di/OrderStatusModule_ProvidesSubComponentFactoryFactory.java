package com.torletor.platform.orderstatus.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderStatusModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<OrderStatusModule.OrderStatusSubComponent.Factory> subComponentFactoryProvider;

  public OrderStatusModule_ProvidesSubComponentFactoryFactory(OrderStatusModule module,
      Provider<OrderStatusModule.OrderStatusSubComponent.Factory> subComponentFactoryProvider) {
    this.subComponentFactoryProvider = subComponentFactoryProvider;
  }

  @Override
  public final Object get() {
    return subComponentFactoryProvider.get();
  }
}

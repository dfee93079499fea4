/*
 * Supplies the order status API binding; no instance is kept, so every get() call yields a
 * separate OrderStatusApiImpl.
 */
package ru.talrolor.ui.orderstatus.di;

import com.torletor.platform.orderstatus.api.OrderStatusComponent;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.Factory;

/**
 * Each get() wraps the order status subcomponent factory in a new
 * OrderStatusApiImpl.
 */
public final class OrderStatusApiModule_ProvideOrderStatusApiFactory implements Factory {
  public final OrderStatusModule_ProvidesSubComponentFactoryFactory orderStatusFactoryProvider;

  public OrderStatusApiModule_ProvideOrderStatusApiFactory(
      OrderStatusModule_ProvidesSubComponentFactoryFactory orderStatusFactoryProvider) {
    this.orderStatusFactoryProvider = orderStatusFactoryProvider;
  }

  @Override
  public final Object get() {
    // The subcomponent factory is fetched anew on every call, and the cast assumes that provider
    // returns an OrderStatusComponent.Factory; any other type fails with a ClassCastException.
    OrderStatusComponent.Factory factory = (OrderStatusComponent.Factory) orderStatusFactoryProvider.get();
    return new OrderStatusApiImpl(factory);
  }
}

/*
 * Dagger factory that exposes the order-goods subcomponent factory by delegating to a
 * component-generated provider and casting its result.
 */
package com.torletor.platform.cart.di.ordegoods;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$13;

import dagger.internal.Factory;

public final class OrderGoodsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$13 factoryProvider;

  public OrderGoodsModule_ProvidesSubComponentFactoryFactory(OrderGoodsModule module,
      DaggerCartComponent$CartComponentImpl$13 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast only narrows the static type, since get returns Object; a result of another type
    // would fail here with ClassCastException.
    return (OrderGoodsModule.OrderGoodsSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Dagger factory that exposes the goods-to-order subcomponent factory by delegating to a
 * component-generated provider and casting its result.
 */
package com.torletor.platform.cart.di.goods.to.order;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$7;

import dagger.internal.Factory;

public final class GoodsToOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$7 factoryProvider;

  public GoodsToOrderModule_ProvidesSubComponentFactoryFactory(GoodsToOrderModule module,
      DaggerCartComponent$CartComponentImpl$7 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast fixes the static type only, since get still returns Object; a result of another
    // type would throw ClassCastException here.
    return (GoodsToOrderModule.GoodsToOrderSubComponent.Factory) factoryProvider.get();
  }
}

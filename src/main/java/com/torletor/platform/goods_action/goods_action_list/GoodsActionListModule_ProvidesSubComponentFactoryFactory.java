/*
 * Dagger factory that returns the list subcomponent factory from the wrapped component provider.
 * get() creates nothing itself; it casts the provider's result to the subcomponent factory type,
 * so any other result throws ClassCastException.
 */
package com.torletor.platform.goods_action.goods_action_list;

import com.torletor.platform.goods_action.DaggerGoodsActionComponent$GoodsActionComponentImpl$2;
import com.torletor.platform.goods_action.DaggerGoodsActionComponent$GoodsActionListSubComponentFactory;

import dagger.internal.Factory;

public final class GoodsActionListModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerGoodsActionComponent$GoodsActionComponentImpl$2 factoryProvider;

  public GoodsActionListModule_ProvidesSubComponentFactoryFactory(
      DaggerGoodsActionComponent$GoodsActionComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerGoodsActionComponent$GoodsActionListSubComponentFactory) factoryProvider.get();
  }
}

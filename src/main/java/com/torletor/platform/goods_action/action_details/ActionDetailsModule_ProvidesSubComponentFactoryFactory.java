/*
 * Returns the action details subcomponent factory held by the parent component's provider, cast to
 * ActionDetailsSubComponentFactory.
 */
package com.torletor.platform.goods_action.action_details;

import com.torletor.platform.goods_action.DaggerGoodsActionComponent$ActionDetailsSubComponentFactory;
import com.torletor.platform.goods_action.DaggerGoodsActionComponent$GoodsActionComponentImpl$1;

import dagger.internal.Factory;

public final class ActionDetailsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerGoodsActionComponent$GoodsActionComponentImpl$1 factoryProvider;

  public ActionDetailsModule_ProvidesSubComponentFactoryFactory(
      DaggerGoodsActionComponent$GoodsActionComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // A ClassCastException is thrown if the provider yields any other type.
    return (DaggerGoodsActionComponent$ActionDetailsSubComponentFactory) factoryProvider.get();
  }
}

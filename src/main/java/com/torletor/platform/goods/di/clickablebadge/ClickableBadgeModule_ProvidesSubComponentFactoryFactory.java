/*
 * Forwards each get() to the parent component's DaggerGoodsComponent$GoodsComponentImpl$6 object
 * and returns its result without wrapping or caching it.
 */
package com.torletor.platform.goods.di.clickablebadge;

import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl$6;

import dagger.internal.Factory;

/**
 * Hands out the badge subcomponent factory held by the parent component.
 */
public final class ClickableBadgeModule_ProvidesSubComponentFactoryFactory implements Factory {
  /**
   * The only state this class holds is this reference into the parent component.
   */
  public final DaggerGoodsComponent$GoodsComponentImpl$6 factoryProvider;

  public ClickableBadgeModule_ProvidesSubComponentFactoryFactory(
      ClickableBadgeModule module, DaggerGoodsComponent$GoodsComponentImpl$6 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

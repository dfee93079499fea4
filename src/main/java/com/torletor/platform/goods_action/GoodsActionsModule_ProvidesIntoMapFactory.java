/*
 * Exposes the GoodsActionApi produced by the API factory as this binding's value, casting it on
 * each get without building anything itself.
 */
package com.torletor.platform.goods_action;

import dagger.internal.Factory;

public final class GoodsActionsModule_ProvidesIntoMapFactory implements Factory {
  public final GoodsActionsModule_ProvidesGoodsActionApiFactory apiProvider;

  public GoodsActionsModule_ProvidesIntoMapFactory(GoodsActionsModule_ProvidesGoodsActionApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (GoodsActionApi) apiProvider.get();
  }
}

/*
 * Republishes the GoodsApi from the goods API factory, so each get() goes through the full
 * container init path again.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.GoodsApi;

import dagger.internal.Factory;

public final class GoodsModule_ProvidesIntoMapFactory implements Factory {
  public final GoodsModule_ProvidesGoodsApiFactory apiProvider;

  public GoodsModule_ProvidesIntoMapFactory(GoodsModule module,
      GoodsModule_ProvidesGoodsApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Each call delegates again rather than caching the API.
    return (GoodsApi) apiProvider.get();
  }
}

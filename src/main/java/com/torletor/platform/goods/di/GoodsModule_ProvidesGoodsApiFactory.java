/*
 * Yields the goods feature API by resolving GoodsDependencies and loading them into the shared
 * GoodsContainer singleton before asking it for the API.
 */
package com.torletor.platform.goods.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.goods.GoodsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsModule_ProvidesGoodsApiFactory implements Factory {
  public final Provider<GoodsDependencies> dependenciesProvider;

  public GoodsModule_ProvidesGoodsApiFactory(GoodsModule module,
      Provider<GoodsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsDependencies dependencies = dependenciesProvider.get();
    // The feature container is initialised with the dependencies before the API is taken from it
    DoubleCheckContainer container = GoodsContainer.INSTANCE;
    // init runs on every get(), each time with the dependencies just resolved.
    container.init(dependencies);
    // The cast throws ClassCastException if the container hands back anything other than a
    // GoodsApi.
    return (GoodsApi) container.provide();
  }
}

/*
 * Produces the goods action API by handing the current dependencies to the shared
 * GoodsActionContainer singleton and then asking it for the API object.
 */
package com.torletor.platform.goods_action;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsActionsModule_ProvidesGoodsActionApiFactory implements Factory {
  public final Provider<GoodsActionDependencies> dependenciesProvider;

  public GoodsActionsModule_ProvidesGoodsActionApiFactory(Provider<GoodsActionDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsActionDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = GoodsActionContainer.INSTANCE;
    // init runs before provide on each call, so provide is never reached before the container has
    // been given dependencies.
    container.init(dependencies);
    return (GoodsActionApi) container.provide();
  }
}

/*
 * Exposes the goods-details subcomponent factory by returning the injected provider's value
 * unchanged each time get() runs.
 */
package com.torletor.platform.goods.di.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsDetailsModule_ProvidesSubComponentFactoryFactory implements Factory {
  /**
   * The sole input; get() reads it on every call rather than storing its result.
   */
  public final Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> factoryProvider;

  public GoodsDetailsModule_ProvidesSubComponentFactoryFactory(GoodsDetailsModule module,
      Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

/*
 * Exposes the GoodsSubCategoriesModule subcomponent factory by returning what its provider yields,
 * cast to GoodsSubCategoriesSubComponent.Factory. If the provider supplies any other type, get()
 * throws ClassCastException.
 */
package com.torletor.platform.catalog.di.subcategories;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory(GoodsSubCategoriesModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory) factoryProvider.get();
  }
}

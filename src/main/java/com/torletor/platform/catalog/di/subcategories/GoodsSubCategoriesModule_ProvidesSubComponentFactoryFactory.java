package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$3;

import dagger.internal.Factory;

/**
 * Exposes the catalog component's subcategories subcomponent factory. The cast throws
 * ClassCastException if factoryProvider returns any other type.
 */
public final class GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCatalogComponent$CatalogComponentImpl$3 factoryProvider;

  public GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory(GoodsSubCategoriesModule module,
      DaggerCatalogComponent$CatalogComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$1;

import dagger.internal.Factory;

public final class GoodsCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCatalogComponent$CatalogComponentImpl$1 factoryProvider;

  public GoodsCategoriesModule_ProvidesSubComponentFactoryFactory(GoodsCategoriesModule module,
      DaggerCatalogComponent$CatalogComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Returns whatever the catalog component's subcomponent factory gives, with no scoping of its
    // own.
    return factoryProvider.get();
  }
}

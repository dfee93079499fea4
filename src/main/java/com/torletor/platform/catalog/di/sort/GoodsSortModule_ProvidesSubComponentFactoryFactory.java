package com.torletor.platform.catalog.di.sort;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$8;

import dagger.internal.Factory;

/**
 * Exposes the catalog component's sort subcomponent factory. The cast throws ClassCastException if
 * factoryProvider returns any other type.
 */
public final class GoodsSortModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCatalogComponent$CatalogComponentImpl$8 factoryProvider;

  public GoodsSortModule_ProvidesSubComponentFactoryFactory(GoodsSortModule module,
      DaggerCatalogComponent$CatalogComponentImpl$8 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (GoodsSortModule.GoodsSortSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$5;

import dagger.internal.Factory;

/**
 * Exposes the filters subcomponent factory that the catalog component supplies.
 */
public final class GoodsFiltersModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsFiltersModule.FiltersSubComponent.Factory> {
  public final DaggerCatalogComponent$CatalogComponentImpl$5 factoryProvider;

  public GoodsFiltersModule_ProvidesSubComponentFactoryFactory(GoodsFiltersModule instance,
      DaggerCatalogComponent$CatalogComponentImpl$5 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final GoodsFiltersModule.FiltersSubComponent.Factory get() {
    // The cast throws ClassCastException if factoryProvider returns any other type.
    return (GoodsFiltersModule.FiltersSubComponent.Factory) factoryProvider.get();
  }
}

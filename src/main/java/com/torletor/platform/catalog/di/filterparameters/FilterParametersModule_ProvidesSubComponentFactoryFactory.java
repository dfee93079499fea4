package com.torletor.platform.catalog.di.filterparameters;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$7;

import dagger.internal.Factory;

public final class FilterParametersModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCatalogComponent$CatalogComponentImpl$7 factoryProvider;

  public FilterParametersModule_ProvidesSubComponentFactoryFactory(FilterParametersModule module,
      DaggerCatalogComponent$CatalogComponentImpl$7 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Returns whatever the catalog component's subcomponent factory gives; this class adds no
    // scoping.
    return factoryProvider.get();
  }
}

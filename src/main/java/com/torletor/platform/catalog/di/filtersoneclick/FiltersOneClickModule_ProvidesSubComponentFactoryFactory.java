package com.torletor.platform.catalog.di.filtersoneclick;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$6;

import dagger.internal.Factory;

/**
 * Exposes the one-click filters subcomponent factory that the catalog component supplies.
 */
public final class FiltersOneClickModule_ProvidesSubComponentFactoryFactory implements Factory<FiltersOneClickModule.FiltersOneClickSubComponent.Factory> {
  public final DaggerCatalogComponent$CatalogComponentImpl$6 factoryProvider;

  public FiltersOneClickModule_ProvidesSubComponentFactoryFactory(FiltersOneClickModule instance,
      DaggerCatalogComponent$CatalogComponentImpl$6 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final FiltersOneClickModule.FiltersOneClickSubComponent.Factory get() {
    // The cast throws ClassCastException if factoryProvider returns any other type.
    return (FiltersOneClickModule.FiltersOneClickSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Supplies catalog filter openings. Each get() reads the catalog dependencies and wraps their
 * create-catalog-filters-feature value in a new CatalogFiltersOpenings, the type that the filters
 * view-model factory takes.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsFiltersModule_ProvideCatalogFiltersOpeningsFactory implements Factory<CatalogFiltersOpenings> {
  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsFiltersModule_ProvideCatalogFiltersOpeningsFactory(GoodsFiltersModule instance,
      InstanceFactory<CatalogDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final CatalogFiltersOpenings get() {
    CatalogDependencies dependencies = dependenciesProvider.get();
    // The object is constructed anew on every call, and nothing in this factory caches it.
    return new CatalogFiltersOpenings(dependencies.getCreateCatalogFiltersFeature());
  }
}

/*
 * Supplies the catalog API object: each get() reads the current CatalogDependencies, passes them
 * to the shared CatalogContainer singleton through init, then returns whatever that container's
 * provide() yields.
 */
package com.torletor.platform.catalog.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatalogModule_ProvidesCatalogApiFactory implements Factory {
  public final Provider<CatalogDependencies> dependenciesProvider;

  public CatalogModule_ProvidesCatalogApiFactory(CatalogModule module,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CatalogDependencies dependencies = dependenciesProvider.get();
    // init runs before provide() on every call, so the container has been given these dependencies
    // before anything is requested from it.
    DoubleCheckContainer container = CatalogContainer.INSTANCE;
    container.init(dependencies);
    return container.provide();
  }

  public static CatalogModule_ProvidesCatalogApiFactory create(CatalogModule module, Provider<CatalogDependencies> dependenciesProvider) {
    return new CatalogModule_ProvidesCatalogApiFactory(module, dependenciesProvider);
  }
}

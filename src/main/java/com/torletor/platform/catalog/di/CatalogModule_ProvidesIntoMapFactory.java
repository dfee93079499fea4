package com.torletor.platform.catalog.di;

import dagger.internal.Factory;

public final class CatalogModule_ProvidesIntoMapFactory implements Factory {
  public final CatalogModule_ProvidesCatalogApiFactory apiProvider;

  public CatalogModule_ProvidesIntoMapFactory(CatalogModule module,
      CatalogModule_ProvidesCatalogApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Returns exactly what the catalog API factory yields; nothing is cached here.
    return apiProvider.get();
  }

  public static CatalogModule_ProvidesIntoMapFactory create(CatalogModule module, CatalogModule_ProvidesCatalogApiFactory apiProvider) {
    return new CatalogModule_ProvidesIntoMapFactory(module, apiProvider);
  }
}

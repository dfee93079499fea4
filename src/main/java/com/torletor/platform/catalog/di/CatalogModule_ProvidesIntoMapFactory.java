/*
 * Passes an API object through unchanged: get() returns exactly what apiProvider returns, resolved
 * again on each call, so this binding yields the same object as that provider.
 */
package com.torletor.platform.catalog.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatalogModule_ProvidesIntoMapFactory implements Factory {
  public final Provider apiProvider;

  public CatalogModule_ProvidesIntoMapFactory(CatalogModule module,
      Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }

  public static CatalogModule_ProvidesIntoMapFactory create(CatalogModule module, Provider apiProvider) {
    return new CatalogModule_ProvidesIntoMapFactory(module, apiProvider);
  }
}

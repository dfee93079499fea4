/*
 * Exposes the filters subcomponent factory. get() takes the object from an untyped provider and
 * casts it to GoodsFiltersModule.FiltersSubComponent.Factory, so any other type would throw
 * ClassCastException.
 */
package com.torletor.platform.catalog.di.filters;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsFiltersModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public GoodsFiltersModule_ProvidesSubComponentFactoryFactory(GoodsFiltersModule instance,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final GoodsFiltersModule.FiltersSubComponent.Factory get() {
    return (GoodsFiltersModule.FiltersSubComponent.Factory) factoryProvider.get();
  }
}

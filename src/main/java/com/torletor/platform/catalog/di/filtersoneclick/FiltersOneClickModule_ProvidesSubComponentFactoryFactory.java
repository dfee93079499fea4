/*
 * Exposes the one-click filters subcomponent factory. get() reads the object from an untyped
 * provider and casts it to FiltersOneClickModule.FiltersOneClickSubComponent.Factory, so a
 * provider holding another type throws ClassCastException.
 */
package com.torletor.platform.catalog.di.filtersoneclick;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FiltersOneClickModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public FiltersOneClickModule_ProvidesSubComponentFactoryFactory(FiltersOneClickModule instance,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final FiltersOneClickModule.FiltersOneClickSubComponent.Factory get() {
    return (FiltersOneClickModule.FiltersOneClickSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Exposes the GoodsSortModule subcomponent factory by returning what its provider yields, cast to
 * GoodsSortSubComponent.Factory. If the provider supplies any other type, get() throws
 * ClassCastException.
 */
package com.torletor.platform.catalog.di.sort;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsSortModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public GoodsSortModule_ProvidesSubComponentFactoryFactory(GoodsSortModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (GoodsSortModule.GoodsSortSubComponent.Factory) factoryProvider.get();
  }
}

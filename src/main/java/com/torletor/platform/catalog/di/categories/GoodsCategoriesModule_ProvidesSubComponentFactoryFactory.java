/*
 * Returns whatever factoryProvider supplies, unchanged and resolved again on each get() call;
 * because the Provider is raw, the result is handed out as a plain Object with no cast.
 */
package com.torletor.platform.catalog.di.categories;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public GoodsCategoriesModule_ProvidesSubComponentFactoryFactory(GoodsCategoriesModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

/*
 * Exposes the categories subcomponent factory as a plain Factory. get() returns whatever the
 * wrapped provider yields, adding no construction or caching of its own.
 */
package com.torletor.platform.loyalty.di.categories;

import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$CategoriesSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoriesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerLoyaltyComponent$CategoriesSubComponentFactory> factoryProvider;

  public CategoriesModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerLoyaltyComponent$CategoriesSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // Any scoping or reuse of the instance comes only from the provider passed in.
    return factoryProvider.get();
  }
}

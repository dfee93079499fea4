/*
 * Exposes the goods listing subcomponent factory. get() reads the object from an untyped provider
 * and casts it to GoodsListingModule.GoodsListingSubComponent.Factory, throwing ClassCastException
 * for any other type.
 */
package com.torletor.platform.catalog.di.listing;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsListingModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public GoodsListingModule_ProvidesSubComponentFactoryFactory(GoodsListingModule instance,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final GoodsListingModule.GoodsListingSubComponent.Factory get() {
    return (GoodsListingModule.GoodsListingSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$4;

import dagger.internal.Factory;

/**
 * Exposes the listing subcomponent factory that the catalog component supplies.
 */
public final class GoodsListingModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsListingModule.GoodsListingSubComponent.Factory> {
  public final DaggerCatalogComponent$CatalogComponentImpl$4 factoryProvider;

  public GoodsListingModule_ProvidesSubComponentFactoryFactory(GoodsListingModule instance,
      DaggerCatalogComponent$CatalogComponentImpl$4 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final GoodsListingModule.GoodsListingSubComponent.Factory get() {
    // The cast throws ClassCastException if factoryProvider returns any other type.
    return (GoodsListingModule.GoodsListingSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.di.DaggerCatalogComponent;

import dagger.internal.Factory;

/**
 * Exposes the search subcomponent factory from the catalog component.
 */
public final class GoodsSearchModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCatalogComponent.CatalogComponentImpl.CatalogModule_ProvideGoodsSubComponentFactory factoryProvider;

    public GoodsSearchModule_ProvidesSubComponentFactoryFactory(GoodsSearchModule module, DaggerCatalogComponent.CatalogComponentImpl.CatalogModule_ProvideGoodsSubComponentFactory factory) {
        this.factoryProvider = factory;
    }

    @Override
    public final Object get() {
        // Delegates on every call with no caching. A provider of another type fails this cast.
        return (GoodsSearchModule.GoodsSearchSubComponent.Factory) this.factoryProvider.get();
    }
}

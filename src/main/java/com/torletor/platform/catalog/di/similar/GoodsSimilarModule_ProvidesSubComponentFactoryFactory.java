package com.torletor.platform.catalog.di.similar;

import com.torletor.platform.catalog.di.DaggerCatalogComponent;

import dagger.internal.Factory;

/**
 * Exposes the similar-goods subcomponent factory from the catalog component.
 */
public final class GoodsSimilarModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCatalogComponent.CatalogComponentImpl.CatalogModule_ProvideSimilarGoodsSubComponentFactory factoryProvider;

    public GoodsSimilarModule_ProvidesSubComponentFactoryFactory(GoodsSimilarModule module,
            DaggerCatalogComponent.CatalogComponentImpl.CatalogModule_ProvideSimilarGoodsSubComponentFactory factory) {
        this.factoryProvider = factory;
    }

    @Override
    public final Object get() {
        // Delegates on every call with no caching. A provider of another type fails this cast.
        return (GoodsSimilarModule.GoodsSimilarSubComponent.Factory) this.factoryProvider.get();
    }
}

/*
 * Supplies the goods-search subcomponent factory by delegating to another provider and casting its
 * result.
 */
package com.torletor.platform.catalog.di.search;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsSearchModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider factoryProvider;

    public GoodsSearchModule_ProvidesSubComponentFactoryFactory(GoodsSearchModule module, Provider factory) {
        this.factoryProvider = factory;
    }

    @Override
    public final Object get() {
        // A provider that returns any other type makes this cast throw ClassCastException.
        return (GoodsSearchModule.GoodsSearchSubComponent.Factory) this.factoryProvider.get();
    }
}

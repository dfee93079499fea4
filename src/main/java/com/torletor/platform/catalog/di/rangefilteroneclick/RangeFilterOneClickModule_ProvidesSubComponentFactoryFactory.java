package com.torletor.platform.catalog.di.rangefilteroneclick;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$11;

import dagger.internal.Factory;

/**
 * Keeps only factoryProvider and ignores the module; every get() delegates to it, so this factory
 * caches nothing itself.
 */
public final class RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCatalogComponent$CatalogComponentImpl$11 factoryProvider;

    public RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory(RangeFilterOneClickModule module, DaggerCatalogComponent$CatalogComponentImpl$11 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return this.factoryProvider.get();
    }
}

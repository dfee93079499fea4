package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.di.DaggerCatalogComponent$CatalogComponentImpl$9;

import dagger.internal.Factory;

public final class ScanModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCatalogComponent$CatalogComponentImpl$9 factoryProvider;

    public ScanModule_ProvidesSubComponentFactoryFactory(ScanModule module, DaggerCatalogComponent$CatalogComponentImpl$9 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Delegates every call, so a new or shared instance depends entirely on factoryProvider.
        return this.factoryProvider.get();
    }
}

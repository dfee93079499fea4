/*
 * Hands out the scan subcomponent factory by passing each get() call straight to the wrapped
 * provider, adding no caching or checks.
 */
package com.torletor.platform.catalog.di.scan;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider factoryProvider;

    public ScanModule_ProvidesSubComponentFactoryFactory(ScanModule module, Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return this.factoryProvider.get();
    }
}

/*
 * Builds the store autodetection API by taking the dependencies from their provider, handing them
 * to StoreAutodetectionContainer.INSTANCE through init, and returning what the container's provide
 * call gives back.
 */
package com.torletor.platform.storeautodetection.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory implements Factory {
    public final Provider<StoreAutodetectionDependencies> dependenciesProvider;

    public StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory(Provider<StoreAutodetectionDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        StoreAutodetectionDependencies storeAutodetectionDependencies = dependenciesProvider.get();

        // init runs before provide on each call, so the container has these dependencies before it
        // is asked for the API.
        StoreAutodetectionContainer.INSTANCE.init(storeAutodetectionDependencies);
        return StoreAutodetectionContainer.INSTANCE.provide();
    }

}

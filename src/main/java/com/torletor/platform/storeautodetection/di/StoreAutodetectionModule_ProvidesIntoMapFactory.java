/*
 * Exposes the store autodetection API for map registration by forwarding each get call to the API
 * factory and casting its result to StoreAutodetectionApi.
 */
package com.torletor.platform.storeautodetection.di;

import com.torletor.platform.storeautodetection.StoreAutodetectionApi;

import dagger.internal.Factory;

public final class StoreAutodetectionModule_ProvidesIntoMapFactory implements Factory {
    public final StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory apiProvider;

    public StoreAutodetectionModule_ProvidesIntoMapFactory(
            StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // The cast only narrows the static type; the object returned is the one the API factory
        // built.
        return (StoreAutodetectionApi) apiProvider.get();
    }

}

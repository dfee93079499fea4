/*
 * Exposes the InAppUpdateApi for a map binding by forwarding each get call to the API factory.
 * Every call therefore reruns that factory, including its container init.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.InAppUpdateApi;

import dagger.internal.Factory;

public final class InAppUpdateModule_ProvidesIntoMapFactory implements Factory {
    /**
     * Concrete API factory, not a Provider; its get is called on every get here.
     */
    public final InAppUpdateModule_ProvidesInAppUpdateApiFactory apiProvider;

    public InAppUpdateModule_ProvidesIntoMapFactory(InAppUpdateModule_ProvidesInAppUpdateApiFactory inAppUpdateModule_ProvidesInAppUpdateApiFactory) {
        this.apiProvider = inAppUpdateModule_ProvidesInAppUpdateApiFactory;
    }

    @Override
    public final Object get() {
        return (InAppUpdateApi) this.apiProvider.get();
    }
}

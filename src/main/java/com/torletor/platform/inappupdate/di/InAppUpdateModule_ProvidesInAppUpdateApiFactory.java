/*
 * Supplies the InAppUpdateApi through the shared InAppUpdateContainer. Each get call fetches
 * dependencies, passes them to the container's init and casts what the container provides.
 */
package com.torletor.platform.inappupdate.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.inappupdate.InAppUpdateApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdateModule_ProvidesInAppUpdateApiFactory implements Factory {
    public final Provider<InAppUpdateDependencies> dependenciesProvider;

    public InAppUpdateModule_ProvidesInAppUpdateApiFactory(Provider<InAppUpdateDependencies> provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched and passed to init on every get call; DoubleCheckContainer
        // decides what repeated init calls do.
        InAppUpdateDependencies dependencies = this.dependenciesProvider.get();
        // The shared container is initialized with the dependencies before the API is taken from it.
        DoubleCheckContainer container = InAppUpdateContainer.INSTANCE;
        container.init(dependencies);
        // The cast throws ClassCastException if the container provides anything other than an
        // InAppUpdateApi.
        return (InAppUpdateApi) container.provide();
    }
}

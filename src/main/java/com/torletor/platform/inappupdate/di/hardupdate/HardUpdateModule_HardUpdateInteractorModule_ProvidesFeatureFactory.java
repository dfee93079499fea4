/*
 * Supplies the in-app update feature for the hard-update screen by taking the shared dependencies,
 * getting their feature factory and calling create on it.
 */
package com.torletor.platform.inappupdate.di.hardupdate;

import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class HardUpdateModule_HardUpdateInteractorModule_ProvidesFeatureFactory implements Factory {
    public final Provider<InAppUpdateDependencies> dependenciesProvider;

    public HardUpdateModule_HardUpdateInteractorModule_ProvidesFeatureFactory(
            HardUpdateModule.HardUpdateInteractorModule module,
            InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each get() runs create() again; any reuse of one feature
        // instance must come from the component that wraps this factory.
        return dependenciesProvider.get().getInAppUpdateFactory().create();
    }
}

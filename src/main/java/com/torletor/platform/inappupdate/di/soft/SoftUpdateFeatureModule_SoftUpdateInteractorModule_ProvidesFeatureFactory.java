/*
 * Supplies the in-app update feature for the soft-update screen by taking the shared dependencies,
 * getting their feature factory and calling create on it.
 */
package com.torletor.platform.inappupdate.di.soft;

import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesFeatureFactory implements Factory {
    public final Provider<InAppUpdateDependencies> dependenciesProvider;

    public SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesFeatureFactory(
            SoftUpdateFeatureModule.SoftUpdateInteractorModule module,
            InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // No result is kept, so every get() calls create() again; reuse of a single feature would
        // have to come from the component wrapping this factory.
        return dependenciesProvider.get().getInAppUpdateFactory().create();
    }
}

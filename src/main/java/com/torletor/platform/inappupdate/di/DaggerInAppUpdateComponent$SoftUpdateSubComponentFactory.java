/*
 * Builds the soft-update subcomponent on demand. Each create call makes a fresh interactor module
 * and a fresh holder. It then fills the holder with a memoized feature provider and a memoized
 * view-model provider, and both read the parent's dependencies provider.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.di.soft.SoftUpdateFeatureModule;
import com.torletor.platform.inappupdate.di.soft.SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesFeatureFactory;
import com.torletor.platform.inappupdate.di.soft.SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.inappupdate.soft.SoftUpdateComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$SoftUpdateSubComponentFactory implements SoftUpdateComponent.Factory {
    /**
     * Parent component that create reads its dependencies provider from; set once in the
     * constructor and never replaced.
     */
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl;

    public DaggerInAppUpdateComponent$SoftUpdateSubComponentFactory(DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl) {
        this.inAppUpdateComponentImpl = inAppUpdateComponentImpl;
    }

    @Override
    public final DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl create() {
        SoftUpdateFeatureModule.SoftUpdateInteractorModule module = new SoftUpdateFeatureModule.SoftUpdateInteractorModule();
        // A new holder per call, so two create calls yield two independent DoubleCheck pairs and
        // therefore separate feature and view-model instances.
        DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl impl = new DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl();
        InstanceFactory dependenciesProvider = this.inAppUpdateComponentImpl.inAppUpdateDependenciesProvider;
        // Stored in the holder and kept in a local in one expression, because the view-model
        // factory below must receive this same memoized provider; it has to exist before that line
        // runs.
        Provider featureProvider = impl.providesFeatureProvider = DoubleCheck.provider(new SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesFeatureFactory(module, dependenciesProvider));
        impl.providesViewModelProvider = DoubleCheck.provider(new SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesViewModelFactory(module, featureProvider, dependenciesProvider));
        return impl;
    }
}

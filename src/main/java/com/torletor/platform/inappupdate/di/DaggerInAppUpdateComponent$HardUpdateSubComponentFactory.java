/*
 * Builds the hard-update subcomponent on demand. Each create call makes a fresh interactor module
 * and a fresh holder. It then fills the holder with a memoized feature provider and a memoized
 * view-model provider, and both read the parent's dependencies provider.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.di.hardupdate.HardUpdateModule;
import com.torletor.platform.inappupdate.di.hardupdate.HardUpdateModule_HardUpdateInteractorModule_ProvidesFeatureFactory;
import com.torletor.platform.inappupdate.di.hardupdate.HardUpdateModule_HardUpdateInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.inappupdate.hardupdate.HardUpdateComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$HardUpdateSubComponentFactory implements HardUpdateComponent.Factory {
    /**
     * Parent component that create reads its dependencies provider from; set once in the
     * constructor and never replaced.
     */
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl;

    public DaggerInAppUpdateComponent$HardUpdateSubComponentFactory(DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl) {
        this.inAppUpdateComponentImpl = inAppUpdateComponentImpl;
    }

    @Override
    public final DaggerInAppUpdateComponent$HardUpdateSubComponentImpl create() {
        HardUpdateModule.HardUpdateInteractorModule module = new HardUpdateModule.HardUpdateInteractorModule();
        // A new holder per call, so two create calls yield two independent DoubleCheck pairs and
        // therefore separate feature and view-model instances.
        DaggerInAppUpdateComponent$HardUpdateSubComponentImpl impl = new DaggerInAppUpdateComponent$HardUpdateSubComponentImpl();
        InstanceFactory dependenciesProvider = this.inAppUpdateComponentImpl.inAppUpdateDependenciesProvider;
        // Stored in the holder and kept in a local in one expression, because the view-model
        // factory below must receive this same memoized provider; it has to exist before that line
        // runs.
        Provider featureProvider = impl.providesFeatureProvider = DoubleCheck.provider(new HardUpdateModule_HardUpdateInteractorModule_ProvidesFeatureFactory(module, dependenciesProvider));
        impl.providesViewModelProvider = DoubleCheck.provider(new HardUpdateModule_HardUpdateInteractorModule_ProvidesViewModelFactory(module, featureProvider, dependenciesProvider));
        return impl;
    }
}

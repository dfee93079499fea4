/*
 * Builds the update-application subcomponent from caller-supplied arguments. Each create call
 * rejects null arguments and makes a fresh module and holder. It wires a memoized feature provider
 * over the parent's dependencies. It then wires a memoized view-model provider that takes that
 * feature provider, the dependencies and an instance provider wrapping the arguments. The
 * arguments therefore belong to one created holder only.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.platform.inappupdate.UpdateApplicationArguments;
import com.torletor.platform.inappupdate.di.updateapplication.UpdateApplicationModule;
import com.torletor.platform.inappupdate.di.updateapplication.UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesFeatureFactory;
import com.torletor.platform.inappupdate.di.updateapplication.UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory implements UpdateApplicationComponent.Factory {
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl;

    public DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory(DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl) {
        this.inAppUpdateComponentImpl = inAppUpdateComponentImpl;
    }

    @Override
    public final DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl create(UpdateApplicationArguments updateApplicationArguments) {
        // A null argument throws here, before any module or holder is built, so no half-filled
        // holder is ever returned.
        Preconditions.checkNotNull(updateApplicationArguments);
        UpdateApplicationModule.UpdateApplicationInteractorModule module = new UpdateApplicationModule.UpdateApplicationInteractorModule();
        DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl impl = new DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl();
        InstanceFactory dependenciesProvider = this.inAppUpdateComponentImpl.inAppUpdateDependenciesProvider;
        // Must be assigned before the view-model provider is built, because that line reads this
        // field back as its feature input.
        impl.providesFeatureProvider = DoubleCheck.provider(new UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesFeatureFactory(module, dependenciesProvider));
        // Wrapping the arguments as an instance provider lets the view-model factory take them
        // like any other dependency; each create call binds its own arguments.
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(updateApplicationArguments);
        Provider<InAppUpdateFeature> featureProvider = impl.providesFeatureProvider;
        // The argument order here (module, feature, dependencies, arguments) must match the
        // factory's constructor.
        impl.providesViewModelProvider = DoubleCheck.provider(new UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesViewModelFactory(module, featureProvider, dependenciesProvider, argumentsProvider));
        return impl;
    }
}

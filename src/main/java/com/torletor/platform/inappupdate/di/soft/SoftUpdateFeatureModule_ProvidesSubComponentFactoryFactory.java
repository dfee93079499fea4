/*
 * Exposes the soft-update subcomponent factory to the graph: get() takes the held provider
 * object's value and casts it to the soft-update subcomponent factory type.
 */
package com.torletor.platform.inappupdate.di.soft;

import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$InAppUpdateComponentImpl$2;
import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$SoftUpdateSubComponentFactory;

import dagger.internal.Factory;

public final class SoftUpdateFeatureModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl$2 factoryProvider;

    public SoftUpdateFeatureModule_ProvidesSubComponentFactoryFactory(
            DaggerInAppUpdateComponent$InAppUpdateComponentImpl$2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // A ClassCastException is thrown here if the provider returns some other type; Object
        // stays the declared return to satisfy the Factory interface.
        return (DaggerInAppUpdateComponent$SoftUpdateSubComponentFactory) factoryProvider.get();
    }
}

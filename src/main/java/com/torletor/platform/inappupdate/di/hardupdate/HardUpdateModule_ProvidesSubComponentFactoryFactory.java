/*
 * Exposes the hard-update subcomponent factory to the graph: get() takes the value of the held
 * provider object and casts it to the hard-update subcomponent factory type.
 */
package com.torletor.platform.inappupdate.di.hardupdate;

import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$HardUpdateSubComponentFactory;
import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$InAppUpdateComponentImpl$1;

import dagger.internal.Factory;

public final class HardUpdateModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl$1 factoryProvider;

    public HardUpdateModule_ProvidesSubComponentFactoryFactory(
            DaggerInAppUpdateComponent$InAppUpdateComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider returns another type; the declared
        // return stays Object to match the Factory interface.
        return (DaggerInAppUpdateComponent$HardUpdateSubComponentFactory) factoryProvider.get();
    }
}

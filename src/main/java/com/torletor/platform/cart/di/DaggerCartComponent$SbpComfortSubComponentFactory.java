/*
 * Builds the object graph for one SBP comfort screen. create takes no arguments and wires a single
 * memoized view model from the parent cart component's dependencies. Every call yields a new
 * subcomponent, so view models are not shared between calls.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule;
import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule_SbpComfortInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$SbpComfortSubComponentFactory
        implements SbpComfortModule.SbpComfortSubComponent.Factory {
    /**
     * Parent component that supplies the dependencies provider.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$SbpComfortSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.SbpComfortSubComponentImpl create() {
        SbpComfortModule.SbpComfortInteractorModule module = new SbpComfortModule.SbpComfortInteractorModule();
        DaggerCartComponent.SbpComfortSubComponentImpl impl = new DaggerCartComponent.SbpComfortSubComponentImpl();

        // DoubleCheck caches the first view model it builds, so later requests to this
        // subcomponent return that same instance.
        impl.providesViewModelProvider = DoubleCheck.provider(
                new SbpComfortModule_SbpComfortInteractorModule_ProvidesViewModelFactory(module,
                        cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}

/*
 * Builds the object graph for one start-collect-order screen. create wraps the caller's arguments
 * in a provider and passes it, with the parent's dependencies, into a memoized interactor. It then
 * builds a memoized view model from that interactor alone. Each call makes a new subcomponent with
 * its own interactor and view model.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule;
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule_CartInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.start.collect.order.StartCollectOrderArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerCartComponent$StartCollectOrderSubComponentFactory
        implements StartCollectOrderModule.StartCollectOrderSubComponent.Factory {
    /**
     * Parent component whose dependencies provider is reused by every subcomponent created here.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$StartCollectOrderSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.StartCollectOrderSubComponentImpl create(StartCollectOrderArguments arguments) {
        StartCollectOrderModule.CartInteractorModule module = new StartCollectOrderModule.CartInteractorModule();
        DaggerCartComponent.StartCollectOrderSubComponentImpl impl = new DaggerCartComponent.StartCollectOrderSubComponentImpl();

        // The arguments provider is made inline and handed only to the interactor factory, so the
        // view model gets no arguments of its own.
        impl.providesInteractorProvider = DoubleCheck.provider(new StartCollectOrderModule_CartInteractorModule_ProvidesInteractorFactory(module,
                cartComponentImpl.cartDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments)));

        // Assigned after the interactor because it reads that field. The view model shares this
        // subcomponent's single interactor.
        impl.providesViewModelProvider = DoubleCheck.provider(new StartCollectOrderModule_CartInteractorModule_ProvidesViewModelFactory(module,
                impl.providesInteractorProvider));
        return impl;
    }
}

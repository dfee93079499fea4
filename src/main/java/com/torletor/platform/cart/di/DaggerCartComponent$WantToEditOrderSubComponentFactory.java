/*
 * Builds the object graph for one want-to-edit-order screen from a parent cart component. create
 * takes no arguments. It wires a memoized interactor from the parent's dependencies, then a
 * memoized view model from that interactor and the same dependencies. Each call returns a fresh
 * subcomponent.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule;
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule_CartInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$WantToEditOrderSubComponentFactory
        implements WantToEditOrderModule.WantToEditOrderSubComponent.Factory {
    /**
     * Parent component whose dependencies provider is reused by every subcomponent this factory
     * creates.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$WantToEditOrderSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.WantToEditOrderSubComponentImpl create() {
        WantToEditOrderModule.CartInteractorModule module = new WantToEditOrderModule.CartInteractorModule();
        DaggerCartComponent.WantToEditOrderSubComponentImpl impl = new DaggerCartComponent.WantToEditOrderSubComponentImpl();

        // DoubleCheck makes sure the interactor is built at most once per subcomponent, however
        // many times it is requested.
        impl.providesInteractorProvider = DoubleCheck.provider(new WantToEditOrderModule_CartInteractorModule_ProvidesInteractorFactory(module,
                cartComponentImpl.cartDependenciesProvider));

        // Must come after the interactor assignment, because impl.providesInteractorProvider is
        // read here when the factory is constructed.
        impl.providesViewModelProvider = DoubleCheck.provider(new WantToEditOrderModule_CartInteractorModule_ProvidesViewModelFactory(module,
                impl.providesInteractorProvider, cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}

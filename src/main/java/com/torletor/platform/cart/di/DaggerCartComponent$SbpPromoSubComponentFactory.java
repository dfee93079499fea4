/*
 * Builds the object graph for one SBP promo screen. create takes no arguments and wires only a
 * memoized view model from the parent cart component's dependencies. Each call returns a separate
 * subcomponent holding its own view model.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.sbppromo.SbpPromoModule;
import com.torletor.platform.cart.di.sbppromo.SbpPromoModule_SbpPromoInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$SbpPromoSubComponentFactory
        implements SbpPromoModule.SbpPromoSubComponent.Factory {
    /**
     * Parent component that supplies the dependencies provider.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$SbpPromoSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.SbpPromoSubComponentImpl create() {
        SbpPromoModule.SbpPromoInteractorModule module = new SbpPromoModule.SbpPromoInteractorModule();
        DaggerCartComponent.SbpPromoSubComponentImpl impl = new DaggerCartComponent.SbpPromoSubComponentImpl();

        // Wrapped in DoubleCheck, so the view model is created on the first request and reused
        // after that.
        impl.providesViewModelProvider = DoubleCheck.provider(
                new SbpPromoModule_SbpPromoInteractorModule_ProvidesViewModelFactory(module,
                        cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}

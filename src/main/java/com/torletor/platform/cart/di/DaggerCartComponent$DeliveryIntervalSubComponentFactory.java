/*
 * Builds a delivery-interval subcomponent by wrapping the arguments as a provider and wiring an
 * interactor provider from them plus a parent edit repository. A view-model provider is then wired
 * from that interactor. Both the interactor and the view model are cached once per subcomponent by
 * DoubleCheck.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCartComponent$DeliveryIntervalSubComponentFactory implements DeliveryIntervalModule.DeliveryIntervalSubComponent.Factory {
    /**
     * Parent component whose dependencies, edit-repository, date-formatter and context providers
     * are read on each create call.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$DeliveryIntervalSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {
        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    public final DaggerCartComponent.DeliveryIntervalSubComponentImpl create(DeliveryIntervalArguments arguments) {
        // Null arguments are rejected here with a NullPointerException.
        Preconditions.checkNotNull(arguments);
        DeliveryIntervalModule.DeliveryIntervalInteractorModule module = new DeliveryIntervalModule.DeliveryIntervalInteractorModule();
        DaggerCartComponent.DeliveryIntervalSubComponentImpl impl = new DaggerCartComponent.DeliveryIntervalSubComponentImpl();
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesInteractorProvider = DoubleCheck.provider(new DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesInteractorFactory(module, impl.argumentsProvider, cartComponentImpl.cartDependenciesProvider, cartComponentImpl.getDeliveryIntervalEditRepositoryProvider));
        // Needs impl.providesInteractorProvider already set, so it must follow the interactor
        // line. The same arguments provider also goes straight to the view-model factory, so both
        // layers see one arguments instance.
        impl.providesViewModelProvider = DoubleCheck.provider(new DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, cartComponentImpl.provideDateFormatter$diProvider, cartComponentImpl.getContextProvider, impl.argumentsProvider));
        return impl;
    }
}

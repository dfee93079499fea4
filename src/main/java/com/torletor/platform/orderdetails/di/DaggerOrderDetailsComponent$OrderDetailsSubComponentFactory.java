/*
 * Builds one order-details sub-component per set of arguments, wiring providers for the
 * side-effect flow, the interactor and the view model, each wrapped in DoubleCheck so it yields a
 * single instance per sub-component. The interactor depends on the flow and the view model on the
 * interactor, and both read the root component's shared dependencies.
 */
package com.torletor.platform.orderdetails.di;

import com.torletor.platform.orderdetails.api.OrderDetailsArguments;
import com.torletor.platform.orderdetails.api.OrderDetailsComponent;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerOrderDetailsComponent$OrderDetailsSubComponentFactory implements OrderDetailsComponent.Factory {
    public final DaggerOrderDetailsComponent$OrderDetailsComponentImpl orderDetailsComponentImpl;

    public DaggerOrderDetailsComponent$OrderDetailsSubComponentFactory(DaggerOrderDetailsComponent$OrderDetailsComponentImpl orderDetailsComponentImpl) {
        this.orderDetailsComponentImpl = orderDetailsComponentImpl;
    }

    @Override
    public final DaggerOrderDetailsComponent$OrderDetailsSubComponentImpl create(OrderDetailsArguments orderDetailsArgumentsProvider) {
        // Null arguments fail here with NullPointerException before anything is built.
        Objects.requireNonNull(orderDetailsArgumentsProvider);
        // One module instance is shared by the interactor and view model factories of this
        // sub-component.
        OrderDetailsInteractorModule interactorModule = new OrderDetailsInteractorModule();
        DaggerOrderDetailsComponent$OrderDetailsSubComponentImpl subComponent = new DaggerOrderDetailsComponent$OrderDetailsSubComponentImpl();
        subComponent.argumentsProvider = (InstanceFactory) InstanceFactory.create(orderDetailsArgumentsProvider);
        Provider provider = DoubleCheck.provider(new OrderDetailsInteractorModule_ProvidesSideEffectFlowFactory());
        subComponent.providesSideEffectFlowProvider = provider;
        // This must run before the next line, which reads providesInteractorProvider; reversing
        // them would hand the view model factory a null provider.
        subComponent.providesInteractorProvider = DoubleCheck.provider(new OrderDetailsInteractorModule_ProvidesInteractorFactory(interactorModule, this.orderDetailsComponentImpl.orderDetailsDependenciesProvider, subComponent.argumentsProvider, provider));
        subComponent.providesViewModelProvider = DoubleCheck.provider(new OrderDetailsInteractorModule_ProvidesViewModelFactory(interactorModule, this.orderDetailsComponentImpl.orderDetailsDependenciesProvider, subComponent.argumentsProvider, subComponent.providesInteractorProvider));
        return subComponent;
    }
}

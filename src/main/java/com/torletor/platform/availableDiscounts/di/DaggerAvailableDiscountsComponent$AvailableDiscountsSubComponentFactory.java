/*
 * Builds a promocode sub-component for a given set of arguments. Each create() call makes a fresh
 * interactor module and a fresh sub-component, then links its providers to the arguments and to
 * the parent's shared dependencies. Interactor and view model are each memoized per sub-component,
 * and the view model receives that same interactor.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentFactory implements AvailableDiscountsPromocodeModule.AvailableDiscountsSubComponent.Factory {
    /**
     * Parent component supplying the shared dependencies provider.
     */
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl;

    public DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentFactory(DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl) {
        this.availableDiscountsComponentImpl = availableDiscountsComponentImpl;
    }

    @Override
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentImpl create(AvailableDiscountsArguments arguments) {
        // Null check: a null arguments value throws NullPointerException before anything is built.
        arguments.getClass();
        AvailableDiscountsPromocodeModule.AvailableDiscountsInteractorModule availableDiscountsInteractorModule = new AvailableDiscountsPromocodeModule.AvailableDiscountsInteractorModule();
        // Starts with both provider fields null; the two lines below fill them in.
        DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentImpl subComponentImpl = new DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentImpl();
        // Wraps this call's arguments, so each sub-component sees only the arguments it was
        // created with.
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        // Same dependencies object for every sub-component of this parent.
        InstanceFactory dependenciesProvider = this.availableDiscountsComponentImpl.availableDiscountsDependenciesProvider;
        // Not wrapped in DoubleCheck, so this formatter provider is not memoized by itself.
        AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory cartErrorTextFormatterFactory = new AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory(availableDiscountsInteractorModule, dependenciesProvider);
        // Must be assigned before the next line, which reads this field. Otherwise the view model
        // factory would get a null interactor provider.
        subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesInteractorFactory(availableDiscountsInteractorModule, argumentsProvider, dependenciesProvider, cartErrorTextFormatterFactory));
        // Reads the same parent field as the local dependenciesProvider. Through the memoized
        // interactor provider, the view model shares the sub-component's single interactor.
        subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesViewModelFactory(availableDiscountsInteractorModule, subComponentImpl.providesInteractorProvider, this.availableDiscountsComponentImpl.availableDiscountsDependenciesProvider));
        return subComponentImpl;
    }
}

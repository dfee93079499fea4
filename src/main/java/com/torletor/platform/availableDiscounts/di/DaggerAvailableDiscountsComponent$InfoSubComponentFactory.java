/*
 * Builds an info sub-component, which takes no arguments. Each create() gives fresh memoized
 * interactor and view model providers, both reading the parent component's shared dependencies.
 * The view model provider is fed the interactor provider, so both use one interactor.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.availableDiscounts.di.info.InfoModule;
import com.torletor.platform.availableDiscounts.di.info.InfoModule_InfoInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.availableDiscounts.di.info.InfoModule_InfoInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerAvailableDiscountsComponent$InfoSubComponentFactory implements InfoModule.InfoSubComponent.Factory {
    /**
     * Parent whose dependencies provider every created sub-component reuses.
     */
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl;

    public DaggerAvailableDiscountsComponent$InfoSubComponentFactory(DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl) {
        this.availableDiscountsComponentImpl = availableDiscountsComponentImpl;
    }

    @Override
    public final DaggerAvailableDiscountsComponent$InfoSubComponentImpl create() {
        InfoModule.InfoInteractorModule infoInteractorModule = new InfoModule.InfoInteractorModule();
        // Both provider fields are null until the next lines assign them.
        DaggerAvailableDiscountsComponent$InfoSubComponentImpl subComponentImpl = new DaggerAvailableDiscountsComponent$InfoSubComponentImpl();
        InstanceFactory dependenciesProvider = this.availableDiscountsComponentImpl.availableDiscountsDependenciesProvider;
        // Memoized: the interactor is built once per sub-component, the first time it is
        // requested.
        subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new InfoModule_InfoInteractorModule_ProvidesInteractorFactory(infoInteractorModule, dependenciesProvider));
        // Uses the field assigned just above, so this line must come after it. The view model
        // therefore gets that same single interactor.
        subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new InfoModule_InfoInteractorModule_ProvidesViewModelFactory(infoInteractorModule, dependenciesProvider, subComponentImpl.providesInteractorProvider));
        return subComponentImpl;
    }
}

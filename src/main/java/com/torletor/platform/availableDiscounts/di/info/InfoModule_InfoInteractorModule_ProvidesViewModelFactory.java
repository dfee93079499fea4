/*
 * Builds the info view model. It gets the sub-component's interactor, a new mapper made from the
 * context and logger, and the dispatchers from the shared dependencies.
 */
package com.torletor.platform.availableDiscounts.di.info;

import com.torletor.platform.available.discounts.AvailableDiscountsInfoMapper;
import com.torletor.platform.available.discounts.AvailableDiscountsInfoViewModel;
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoInteractor;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InfoModule_InfoInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<AvailableDiscountsDependencies> dependenciesProvider;
    public final Provider<AvailableDiscountsInfoInteractor> interactorProvider;

    /**
     * The module argument is ignored; only the two providers are stored.
     */
    public InfoModule_InfoInteractorModule_ProvidesViewModelFactory(InfoModule.InfoInteractorModule infoInteractorModule, InstanceFactory instanceFactory, Provider provider) {
        this.dependenciesProvider = instanceFactory;
        this.interactorProvider = provider;
    }

    @Override
    public final Object get() {
        AvailableDiscountsDependencies dependencies = this.dependenciesProvider.get();
        // When wired by the info factory, this is the memoized provider, so each view model
        // receives the sub-component's single interactor.
        AvailableDiscountsInfoInteractor interactor = this.interactorProvider.get();
        dependencies.getClass();
        // Null checks: a null dependencies object or interactor throws NullPointerException before
        // construction.
        interactor.getClass();
        // A new mapper is created for each view model built.
        AvailableDiscountsInfoMapper mapper = new AvailableDiscountsInfoMapper(dependencies.getContext(), dependencies.getLogger());
        return new AvailableDiscountsInfoViewModel(interactor, dependencies.getDispatchers(), mapper);
    }
}

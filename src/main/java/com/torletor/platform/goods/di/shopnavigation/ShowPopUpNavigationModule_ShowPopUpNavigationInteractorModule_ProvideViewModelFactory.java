/*
 * Produces a ShowPopUpNavigationViewModel on each get call by pulling an interactor from the
 * injected provider and pairing it with a new ShowPopUpNavigationToViewStateMapper.
 */
package com.torletor.platform.goods.di.shopnavigation;

import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewModel;
import com.torletor.platform.goods.shopnavigation.mapper.ShowPopUpNavigationToViewStateMapper;
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<ShowPopUpNavigationInteractor> interactorProvider;

    public ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvideViewModelFactory(
            ShowPopUpNavigationModule.ShowPopUpNavigationInteractorModule module,
            Provider<ShowPopUpNavigationInteractor> interactorProvider
    ) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        // The interactor is fetched from the provider at call time, so whether view models share
        // one interactor depends on how that provider is bound.
        ShowPopUpNavigationInteractor interactor = interactorProvider.get();
        // The mapper is constructed directly for every view model rather than injected.
        return new ShowPopUpNavigationViewModel(
                interactor,
                new ShowPopUpNavigationToViewStateMapper()
        );
    }
}

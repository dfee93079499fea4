/*
 * Builds the rate view model: each get() takes the interactor from its provider and pairs it with
 * a new state-to-view-state mapper created from the Android context in the shared dependencies.
 */
package com.torletor.platform.lentapay.di.rate;

import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.rate.LentaPayRateStateToViewStateMapper;
import com.torletor.platform.lentapay.rate.LentaPayRateViewModel;
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LentaPayRateModule_InteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<LentaPayDependencies> dependenciesProvider;
    public final Provider<LentaPayRateInteractor> interactorProvider;

    public LentaPayRateModule_InteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        // The interactor is pulled before the dependencies; whether it is a shared or a fresh
        // instance depends on how its provider is bound.
        LentaPayRateInteractor interactor = this.interactorProvider.get();
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        return new LentaPayRateViewModel(interactor, new LentaPayRateStateToViewStateMapper(dependencies.getContext()));
    }
}

/*
 * A Dagger factory that assembles a FullscreenBarcodeViewModel from the screen arguments, the
 * shared module dependencies and the interactor. Each get call reads all three providers. It then
 * builds a new view model and a new state mapper, and this class caches neither.
 */
package com.lansatec.cardnumberone.di.fullscreenbarcode;

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeInteractor;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStateMapper;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FullscreenBarcodeInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<FullscreenBarcodeArguments> argumentsProvider;
    public final Provider<CardNumberOneDependencies> dependenciesProvider;
    public final Provider<FullscreenBarcodeInteractor> interactorProvider;

    /**
     * Arguments and dependencies arrive as InstanceFactory values, which are stored in the
     * Provider-typed fields.
     */
    public FullscreenBarcodeInteractorModule_ProvidesViewModelFactory(InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        // All three providers are read in this order on every call, before anything is
        // constructed.
        FullscreenBarcodeArguments arguments = this.argumentsProvider.get();
        CardNumberOneDependencies dependencies = this.dependenciesProvider.get();
        FullscreenBarcodeInteractor interactor = this.interactorProvider.get();
        // The state mapper receives the Android context and the card-one brand config.
        // Dispatchers, analytics and toggles are passed straight through from the dependencies.
        return new FullscreenBarcodeViewModel(new FullscreenBarcodeViewModel.Dependencies(interactor, dependencies.getDispatchers(), new FullscreenBarcodeStateMapper(dependencies.getContext(), dependencies.getBrandConfigProvider().cardOne()), arguments, dependencies.getAnalytics(), dependencies.getTogglesRepository()));
    }
}

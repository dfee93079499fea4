/*
 * Builds the scan screen's view model from the scan interactor and the catalog dependencies. Each
 * get() call reads both providers and returns a new ScanViewModel.
 */
package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.scan.ScanStateToViewStateMapper;
import com.torletor.platform.catalog.scan.ScanViewModel;
import com.torletor.platform.catalog.scan.mvi.ScanInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScanModule_ScanInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<CatalogDependencies> dependenciesProvider;
    public final Provider<ScanInteractor> interactorProvider;

    public ScanModule_ScanInteractorModule_ProvidesViewModelFactory(ScanModule.ScanInteractorModule module, InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        CatalogDependencies dependencies = this.dependenciesProvider.get();
        ScanInteractor interactor = this.interactorProvider.get();
        // Collaborators go into ScanViewModel.Dependencies in the order interactor, dispatchers,
        // state mapper, router, analytics, barcode analyzer factory and subscription status
        // runtime. Only the state-to-view-state mapper is created here, new for each view model.
        return new ScanViewModel(new ScanViewModel.Dependencies(interactor, dependencies.getDispatchers(), new ScanStateToViewStateMapper(), dependencies.getRouter(), dependencies.getAnalytics(), dependencies.getBarcodeAnalyzerFactory(), dependencies.getSubscriptionStatusRuntime()));
    }
}

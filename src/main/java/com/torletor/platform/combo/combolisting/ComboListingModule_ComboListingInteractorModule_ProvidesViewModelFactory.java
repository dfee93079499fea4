/*
 * Dagger factory for the combo-listing view model. Each get() takes the dependencies, an
 * interactor and an error formatter from its providers and builds a new ComboListingViewModel. The
 * view model receives the dependency dispatchers and a ComboListingStateToViewStateMapper created
 * here from the dependency context and the error formatter.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.ComboErrorFormatter;
import com.torletor.platform.combo.combolisting.android.ComboListingStateToViewStateMapper;
import com.torletor.platform.combo.combolisting.android.ComboListingViewModel;
import com.torletor.platform.combo.combolisting.mvi.ComboListingInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComboListingModule_ComboListingInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<ComboDependencies> dependenciesProvider;
    public final Provider<ComboListingInteractor> interactorProvider;
    public final Provider<ComboErrorFormatter> errorFormatterProvider;

    public ComboListingModule_ComboListingInteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider, Provider errorFormatterProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.errorFormatterProvider = errorFormatterProvider;
    }

    @Override
    public final Object get() {
        ComboDependencies comboDependencies = this.dependenciesProvider.get();
        ComboListingInteractor comboListingInteractor = this.interactorProvider.get();
        ComboErrorFormatter comboErrorFormatter = this.errorFormatterProvider.get();
        // A new mapper is created for every view model instead of being injected, so no mapper
        // instance is shared between view models built by this factory.
        return new ComboListingViewModel(comboListingInteractor, comboDependencies.getDispatchers(), new ComboListingStateToViewStateMapper(comboDependencies.getContext(), comboErrorFormatter));
    }
}

/*
 * Supplies a BarClubViewModel on each get call. It reads the dependencies and an interactor from
 * its providers, then bundles them with the bar club analytics and a new state-to-view-state
 * mapper into a Dependencies holder, which it passes to the view model constructor.
 */
package com.lansatec.clubs.di.barclub;

import com.lansatec.clubs.barclub.BarClubStateToViewStateMapper;
import com.lansatec.clubs.barclub.BarClubViewModel;
import com.lansatec.clubs.barclub.mvi.BarClubInteractor;
import com.lansatec.clubs.di.ClubsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * A {@link Factory} that creates {@link BarClubViewModel}.
 */
public final class BarClubInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<ClubsDependencies> dependenciesProvider;
    public final Provider<BarClubInteractor> interactorProvider;

    public BarClubInteractorModule_ProvideViewModelFactory(
            InstanceFactory dependenciesProvider,
            Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        ClubsDependencies dependencies = dependenciesProvider.get();
        BarClubInteractor interactor = interactorProvider.get();
        // A fresh mapper is created on every call, so view models built here never share a mapper.
        // The interactor is whatever interactorProvider returns at the time of the call.
        return new BarClubViewModel(new BarClubViewModel.Dependencies(
                interactor,
                dependencies.getBarClubAnalytics(),
                new BarClubStateToViewStateMapper()
        ));
    }
}

/*
 * Creates a new DevelopSettingsViewModel on every get() call by pairing the interactor from its
 * provider with a newly built DevelopSettingsStateToViewStateMapper.
 */
package com.torletor.platform.profile.di.developsettings;

import com.torletor.platform.profile.developsettings.android.DevelopSettingsStateToViewStateMapper;
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewModel;
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevelopSettingsModule_ProfileInteractorModule_ProvidesViewModelFactory implements Factory<DevelopSettingsViewModel> {
    public final Provider<DevelopSettingsInteractor> interactorProvider;

    public DevelopSettingsModule_ProfileInteractorModule_ProvidesViewModelFactory(
            DevelopSettingsModule.ProfileInteractorModule module,
            Provider<DevelopSettingsInteractor> interactorProvider
    ) {
        // Only the interactor provider is kept; the module argument is not stored.
        this.interactorProvider = interactorProvider;
    }

    @Override
    public DevelopSettingsViewModel get() {
        // The view model receives whatever the provider returns on this call, so sharing the
        // interactor between view models depends on how that provider is bound.
        DevelopSettingsInteractor interactor = interactorProvider.get();
        return new DevelopSettingsViewModel(
                interactor,
                new DevelopSettingsStateToViewStateMapper()
        );
    }
}

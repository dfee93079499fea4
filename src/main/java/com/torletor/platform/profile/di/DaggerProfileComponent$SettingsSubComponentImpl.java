package com.torletor.platform.profile.di;

import com.torletor.platform.profile.settings.SettingsComponent;
import com.torletor.platform.profile.settings.SettingsViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$SettingsSubComponentImpl implements SettingsComponent {
    public Provider<SettingsViewModel> providesViewModelProvider;

    @Override
    public final Provider<SettingsViewModel> getProvidesViewModelProvider() {
        return this.providesViewModelProvider;
    }
}

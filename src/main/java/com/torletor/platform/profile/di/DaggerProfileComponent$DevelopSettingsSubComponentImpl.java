package com.torletor.platform.profile.di;

import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$DevelopSettingsSubComponentImpl {
    public Provider<DevelopSettingsViewModel> providesViewModelProvider;
}

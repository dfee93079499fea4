package com.torletor.platform.profile.di;

import com.torletor.platform.profile.userpreferences.UserPreferencesViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$UserPreferencesSubComponentImpl {
    public Provider<UserPreferencesViewModel> providesViewModelProvider;
}

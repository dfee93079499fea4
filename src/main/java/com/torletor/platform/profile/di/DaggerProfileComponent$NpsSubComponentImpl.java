package com.torletor.platform.profile.di;

import com.torletor.platform.profile.nps.NpsViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$NpsSubComponentImpl {
    public Provider<NpsViewModel> providesViewModelProvider;
}

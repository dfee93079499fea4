package com.torletor.platform.profile.di;

import com.torletor.platform.profile.aboutservice.AboutServiceViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$AboutServiceSubComponentImpl {
    public Provider<AboutServiceViewModel> providesViewModelProvider;
}

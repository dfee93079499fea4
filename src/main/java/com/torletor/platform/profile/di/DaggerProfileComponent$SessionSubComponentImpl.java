package com.torletor.platform.profile.di;

import com.torletor.platform.profile.sessions.ActiveSessionViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$SessionSubComponentImpl {
    public Provider<ActiveSessionViewModel> providesViewModelProvider;
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.authorized.AuthorizedViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$AuthorizedSubComponentImpl {
    public Provider<AuthorizedViewModel> providesViewModelProvider;
}

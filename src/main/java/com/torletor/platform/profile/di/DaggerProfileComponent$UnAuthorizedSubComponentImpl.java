package com.torletor.platform.profile.di;

import com.torletor.platform.profile.unauthorized.UnAuthorizedViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$UnAuthorizedSubComponentImpl {
    public Provider<UnAuthorizedViewModel> providesViewModelProvider;
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.userEmail.addEmail.UserEmailViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$UserEmailSubComponentImpl {
    public Provider<UserEmailViewModel> providesViewModelProvider;
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$UserConfirmEmailSubComponentImpl {
    public Provider<UserConfirmEmailViewModel> providesViewModelProvider;
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.user_name.android.UserNameViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$UserNameSubComponentImpl {
    public Provider<UserNameViewModel> providesViewModelProvider;
}

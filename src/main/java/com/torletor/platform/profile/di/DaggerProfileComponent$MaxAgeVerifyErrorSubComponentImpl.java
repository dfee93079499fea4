package com.torletor.platform.profile.di;

import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl {
    public Provider<MaxAgeVerifyErrorViewModel> providesViewModelProvider;
}

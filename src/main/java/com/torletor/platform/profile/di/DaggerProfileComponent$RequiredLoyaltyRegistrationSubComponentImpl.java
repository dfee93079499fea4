package com.torletor.platform.profile.di;

import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl {
    public Provider<RequiredLoyaltyRegistrationViewModel> providesViewModelProvider;
}

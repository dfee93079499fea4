package com.torletor.platform.profile.di;

import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationComponent;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$LoyaltyRegistrationSubComponentImpl implements LoyaltyRegistrationComponent {
    public Provider<LoyaltyRegistrationViewModel> providesViewModelProvider;

    @Override
    public final LoyaltyRegistrationViewModel getViewModel() {
        return this.providesViewModelProvider.get();
    }
}

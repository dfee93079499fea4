package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$12 implements Provider<DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$12(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory get() {
        return new DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory(this.profileComponentImpl);
    }
}

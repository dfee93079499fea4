package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$11 implements Provider<DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$11(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory get() {
        return new DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory(this.profileComponentImpl);
    }
}

package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$7 implements Provider<DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$7(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory get() {
        return new DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory(this.profileComponentImpl);
    }
}

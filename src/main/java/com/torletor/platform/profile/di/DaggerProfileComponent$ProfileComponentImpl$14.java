package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$14 implements Provider<DaggerProfileComponent$UserEmailSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$14(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserEmailSubComponentFactory get() {
        return new DaggerProfileComponent$UserEmailSubComponentFactory(this.profileComponentImpl);
    }
}

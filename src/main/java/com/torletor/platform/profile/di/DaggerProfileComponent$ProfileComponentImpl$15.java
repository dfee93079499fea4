package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$15 implements Provider<DaggerProfileComponent$UserConfirmEmailSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$15(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserConfirmEmailSubComponentFactory get() {
        return new DaggerProfileComponent$UserConfirmEmailSubComponentFactory(this.profileComponentImpl);
    }
}

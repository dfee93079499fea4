package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$4 implements Provider<DaggerProfileComponent$UnAuthorizedSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$4(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UnAuthorizedSubComponentFactory get() {
        return new DaggerProfileComponent$UnAuthorizedSubComponentFactory(this.profileComponentImpl);
    }
}

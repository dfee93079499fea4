package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$2 implements Provider<DaggerProfileComponent$AboutServiceSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$2(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$AboutServiceSubComponentFactory get() {
        return new DaggerProfileComponent$AboutServiceSubComponentFactory(this.profileComponentImpl);
    }
}

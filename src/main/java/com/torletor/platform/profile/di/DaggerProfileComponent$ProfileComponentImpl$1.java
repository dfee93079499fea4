package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$1 implements Provider<DaggerProfileComponent$AuthorizedSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$1(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$AuthorizedSubComponentFactory get() {
        return new DaggerProfileComponent$AuthorizedSubComponentFactory(this.profileComponentImpl);
    }
}

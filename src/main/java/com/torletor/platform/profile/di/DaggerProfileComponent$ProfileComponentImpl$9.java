package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$9 implements Provider<DaggerProfileComponent$DevelopSettingsSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$9(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$DevelopSettingsSubComponentFactory get() {
        return new DaggerProfileComponent$DevelopSettingsSubComponentFactory(this.profileComponentImpl);
    }
}

package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$10 implements Provider<DaggerProfileComponent$SettingsSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$10(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$SettingsSubComponentFactory get() {
        return new DaggerProfileComponent$SettingsSubComponentFactory(this.profileComponentImpl);
    }
}

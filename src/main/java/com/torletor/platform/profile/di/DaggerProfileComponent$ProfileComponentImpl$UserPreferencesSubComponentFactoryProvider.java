package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider implements Provider<DaggerProfileComponent$UserPreferencesSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserPreferencesSubComponentFactory get() {
        return new DaggerProfileComponent$UserPreferencesSubComponentFactory(this.profileComponentImpl);
    }
}

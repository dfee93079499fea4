package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$13 implements Provider<DaggerProfileComponent$PaperReceiptSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$13(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$PaperReceiptSubComponentFactory get() {
        return new DaggerProfileComponent$PaperReceiptSubComponentFactory(this.profileComponentImpl);
    }
}

package com.torletor.platform.profile.di;

import dagger.internal.Provider;

public final class DaggerProfileComponent$ProfileComponentImpl$16 implements Provider<DaggerProfileComponent$PaperCouponSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$ProfileComponentImpl$16(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$PaperCouponSubComponentFactory get() {
        return new DaggerProfileComponent$PaperCouponSubComponentFactory(this.profileComponentImpl);
    }
}

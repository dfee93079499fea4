package com.torletor.platform.profile.di;

import com.torletor.platform.profile.settings.papercoupon.PaperCouponViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$PaperCouponSubComponentImpl {
    public Provider<PaperCouponViewModel> providesViewModelProvider;
}

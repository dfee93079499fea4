package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.paperCoupon.PaperCouponModule_PaperCouponViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.paperCoupon.PaperCouponComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$PaperCouponSubComponentFactory implements PaperCouponComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$PaperCouponSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$PaperCouponSubComponentImpl create() {
        DaggerProfileComponent$PaperCouponSubComponentImpl impl = new DaggerProfileComponent$PaperCouponSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new PaperCouponModule_PaperCouponViewModelModule_ProvidesViewModelFactory(null, deps, session));
        return impl;
    }
}

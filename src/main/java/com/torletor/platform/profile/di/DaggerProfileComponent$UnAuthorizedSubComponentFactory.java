package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.unauthorized.UnAuthorizedModule_UnAuthorizedViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.unauthorized.UnAuthorizedComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerProfileComponent$UnAuthorizedSubComponentFactory implements UnAuthorizedComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$UnAuthorizedSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UnAuthorizedSubComponentImpl create() {
        DaggerProfileComponent$UnAuthorizedSubComponentImpl impl = new DaggerProfileComponent$UnAuthorizedSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new UnAuthorizedModule_UnAuthorizedViewModelModule_ProvidesViewModelFactory(null, deps));
        return impl;
    }
}

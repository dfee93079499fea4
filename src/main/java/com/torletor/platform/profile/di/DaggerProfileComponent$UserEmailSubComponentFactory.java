package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.userEmail.UserEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.userEmail.UserEmailArguments;
import com.torletor.platform.profile.userEmail.UserEmailComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$UserEmailSubComponentFactory implements UserEmailComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$UserEmailSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserEmailSubComponentImpl create(UserEmailArguments args) {
        args.getClass();
        DaggerProfileComponent$UserEmailSubComponentImpl impl = new DaggerProfileComponent$UserEmailSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(args);
        impl.providesViewModelProvider = DoubleCheck.provider(new UserEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory(null, deps, session, argumentsProvider));
        return impl;
    }
}

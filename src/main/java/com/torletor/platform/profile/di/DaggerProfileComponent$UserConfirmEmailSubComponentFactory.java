package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.userConfirmEmail.UserConfirmEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent;
import com.torletor.platform.profile.userEmail.UserEmailArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$UserConfirmEmailSubComponentFactory implements UserConfirmEmailComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$UserConfirmEmailSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserConfirmEmailSubComponentImpl create(UserEmailArguments args) {
        args.getClass();
        DaggerProfileComponent$UserConfirmEmailSubComponentImpl impl = new DaggerProfileComponent$UserConfirmEmailSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(args);
        impl.providesViewModelProvider = DoubleCheck.provider(new UserConfirmEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory(null, deps, session, argumentsProvider));
        return impl;
    }
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.user_name.UserNameModule;
import com.torletor.platform.profile.di.user_name.UserNameModule_MyFeatureInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.profile.di.user_name.UserNameModule_MyFeatureInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.user_name.UserNameArguments;
import com.torletor.platform.profile.user_name.UserNameComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerProfileComponent$UserNameSubComponentFactory implements UserNameComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$UserNameSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserNameSubComponentImpl create(UserNameArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$UserNameSubComponentImpl impl = new DaggerProfileComponent$UserNameSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        UserNameModule.MyFeatureInteractorModule module = new UserNameModule.MyFeatureInteractorModule();
        impl.providesViewModelProvider = DoubleCheck.provider(new UserNameModule_MyFeatureInteractorModule_ProvidesViewModelFactory(module, new UserNameModule_MyFeatureInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, deps, profileComponentImpl.getRouterProvider), deps));
        return impl;
    }
}

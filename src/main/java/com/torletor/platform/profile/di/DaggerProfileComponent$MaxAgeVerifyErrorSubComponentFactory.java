package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.maxAgeVerifyError.MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.profile.di.maxAgeVerifyError.MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments;
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory implements MaxAgeVerifyErrorComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl create(MaxAgeVerifyErrorArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl impl = new DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesViewModelFactory(null, new MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesInteractorFactory(null, argumentsProvider, deps, profileComponentImpl.getRouterProvider)));
        return impl;
    }
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.authorized.AuthorizedArguments;
import com.torletor.platform.profile.authorized.AuthorizedComponent;
import com.torletor.platform.profile.di.authorized.AuthorizedModule;
import com.torletor.platform.profile.di.authorized.AuthorizedModule_ProfileInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$AuthorizedSubComponentFactory implements AuthorizedComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$AuthorizedSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$AuthorizedSubComponentImpl create(AuthorizedArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$AuthorizedSubComponentImpl impl = new DaggerProfileComponent$AuthorizedSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new AuthorizedModule_ProfileInteractorModule_ProvidesViewModelFactory(new AuthorizedModule.ProfileInteractorModule(), deps, session, argumentsProvider));
        return impl;
    }
}

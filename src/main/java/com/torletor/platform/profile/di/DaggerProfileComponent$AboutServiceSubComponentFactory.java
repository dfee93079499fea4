package com.torletor.platform.profile.di;

import com.torletor.platform.profile.about_service.AboutServiceArguments;
import com.torletor.platform.profile.about_service.AboutServiceComponent;
import com.torletor.platform.profile.di.aboutservice.AboutServiceModule;
import com.torletor.platform.profile.di.aboutservice.AboutServiceModule_ProfileInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.di.nps.NpsModule_ProvideSurveySentDatasourceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$AboutServiceSubComponentFactory implements AboutServiceComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$AboutServiceSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$AboutServiceSubComponentImpl create(AboutServiceArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$AboutServiceSubComponentImpl impl = new DaggerProfileComponent$AboutServiceSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new AboutServiceModule_ProfileInteractorModule_ProvidesViewModelFactory(new AboutServiceModule.ProfileInteractorModule(), deps, session, argumentsProvider, NpsModule_ProvideSurveySentDatasourceFactory.InstanceHolder.INSTANCE));
        return impl;
    }
}

package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.nps.NpsModule_NpsQuizInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.di.nps.NpsModule_ProvideSurveySentDatasourceFactory;
import com.torletor.platform.profile.nps.NpsArguments;
import com.torletor.platform.profile.nps.NpsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$NpsSubComponentFactory implements NpsComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$NpsSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$NpsSubComponentImpl create(NpsArguments npsArguments) {
        npsArguments.getClass();
        DaggerProfileComponent$NpsSubComponentImpl impl = new DaggerProfileComponent$NpsSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(npsArguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new NpsModule_NpsQuizInteractorModule_ProvidesViewModelFactory(null, deps, session, argumentsProvider, NpsModule_ProvideSurveySentDatasourceFactory.InstanceHolder.INSTANCE));
        return impl;
    }
}

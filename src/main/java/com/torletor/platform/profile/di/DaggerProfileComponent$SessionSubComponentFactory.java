package com.torletor.platform.profile.di;

import com.torletor.platform.entity.user.ActiveSession;
import com.torletor.platform.profile.di.session.SessionModule;
import com.torletor.platform.profile.di.session.SessionModule_SessionSubModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.session.ActiveSessionComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.ArrayList;

public final class DaggerProfileComponent$SessionSubComponentFactory implements ActiveSessionComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$SessionSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$SessionSubComponentImpl create(ActiveSession activeSession, ArrayList<?> arguments) {
        activeSession.getClass();
        arguments.getClass();
        DaggerProfileComponent$SessionSubComponentImpl impl = new DaggerProfileComponent$SessionSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory activeSessionProvider = (InstanceFactory) InstanceFactory.create(activeSession);
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new SessionModule_SessionSubModule_ProvidesViewModelFactory(new SessionModule.SessionSubModule(), deps, session, profileComponentImpl.getContextProvider, activeSessionProvider, argumentsProvider));
        return impl;
    }
}

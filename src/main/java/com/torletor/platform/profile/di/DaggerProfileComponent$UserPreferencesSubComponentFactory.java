package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.userpreferences.UserPreferencesModule_UserPreferencesInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.userpreferences.UserPreferencesComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$UserPreferencesSubComponentFactory implements UserPreferencesComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$UserPreferencesSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$UserPreferencesSubComponentImpl create() {
        DaggerProfileComponent$UserPreferencesSubComponentImpl impl = new DaggerProfileComponent$UserPreferencesSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new UserPreferencesModule_UserPreferencesInteractorModule_ProvidesViewModelFactory(null, deps, session));
        return impl;
    }
}

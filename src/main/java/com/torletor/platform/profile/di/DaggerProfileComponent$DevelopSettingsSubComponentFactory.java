package com.torletor.platform.profile.di;

import com.torletor.platform.profile.developsettings.DevelopSettingsComponent;
import com.torletor.platform.profile.di.developsettings.DevelopSettingsModule_ProfileInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.profile.di.developsettings.DevelopSettingsModule_ProfileInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerProfileComponent$DevelopSettingsSubComponentFactory implements DevelopSettingsComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$DevelopSettingsSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$DevelopSettingsSubComponentImpl create() {
        DaggerProfileComponent$DevelopSettingsSubComponentImpl impl = new DaggerProfileComponent$DevelopSettingsSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new DevelopSettingsModule_ProfileInteractorModule_ProvidesViewModelFactory(null, new DevelopSettingsModule_ProfileInteractorModule_ProvidesInteractorFactory(null, profileComponentImpl.getContextProvider, deps)));
        return impl;
    }
}

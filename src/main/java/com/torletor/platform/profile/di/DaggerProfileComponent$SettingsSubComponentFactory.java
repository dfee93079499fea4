package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.settings.SettingsModule_SettingsViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.settings.SettingsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$SettingsSubComponentFactory implements SettingsComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$SettingsSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$SettingsSubComponentImpl create(boolean isOpenBottomSheet) {
        DaggerProfileComponent$SettingsSubComponentImpl impl = new DaggerProfileComponent$SettingsSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory isOpenBottomSheetProvider = (InstanceFactory) InstanceFactory.create(isOpenBottomSheet);
        impl.providesViewModelProvider = DoubleCheck.provider(new SettingsModule_SettingsViewModelModule_ProvidesViewModelFactory(null, deps, session, isOpenBottomSheetProvider));
        return impl;
    }
}

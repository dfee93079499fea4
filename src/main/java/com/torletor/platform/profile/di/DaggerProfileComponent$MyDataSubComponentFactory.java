package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.mydata.MyDataModule_MyDataViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.mydata.MyDataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$MyDataSubComponentFactory implements MyDataComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$MyDataSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$MyDataSubComponentImpl create() {
        DaggerProfileComponent$MyDataSubComponentImpl impl = new DaggerProfileComponent$MyDataSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new MyDataModule_MyDataViewModelModule_ProvidesViewModelFactory(null, deps, session, profileComponentImpl.getContextProvider));
        return impl;
    }
}

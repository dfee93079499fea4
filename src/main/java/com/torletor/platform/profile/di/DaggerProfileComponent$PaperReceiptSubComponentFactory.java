package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.paperReceipt.PaperReceiptModule_PaperReceiptViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.paperReceipt.PaperReceiptComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$PaperReceiptSubComponentFactory implements PaperReceiptComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$PaperReceiptSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$PaperReceiptSubComponentImpl create() {
        DaggerProfileComponent$PaperReceiptSubComponentImpl impl = new DaggerProfileComponent$PaperReceiptSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        impl.providesViewModelProvider = DoubleCheck.provider(new PaperReceiptModule_PaperReceiptViewModelModule_ProvidesViewModelFactory(null, deps, session));
        return impl;
    }
}

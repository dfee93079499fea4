package com.torletor.platform.profile.di.aboutservice;

import com.torletor.platform.profile.di.DaggerProfileComponent$AboutServiceSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$2;

import dagger.internal.Factory;

public final class AboutServiceModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$AboutServiceSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl$2 factoryProvider;

    public AboutServiceModule_ProvidesSubComponentFactoryFactory(
            DaggerProfileComponent$ProfileComponentImpl$2 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public DaggerProfileComponent$AboutServiceSubComponentFactory get() {
        // Returns whatever the wrapped provider supplies, cast to the subcomponent factory type. A
        // value of any other type fails here with ClassCastException rather than later at the
        // caller.
        DaggerProfileComponent$AboutServiceSubComponentFactory factory =
                (DaggerProfileComponent$AboutServiceSubComponentFactory) factoryProvider.get();
        return factory;
    }
}

/*
 * Adapts DaggerProfileComponent$ProfileComponentImpl$2 to Dagger's Factory interface for a
 * DaggerProfileComponent$AboutServiceSubComponentFactory. get() delegates to that object on every
 * call and returns its result unchanged.
 */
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
        // No caching happens here, so whether callers share one instance depends entirely on what
        // factoryProvider.get() returns.
        DaggerProfileComponent$AboutServiceSubComponentFactory factory =
                factoryProvider.get();
        return factory;
    }
}

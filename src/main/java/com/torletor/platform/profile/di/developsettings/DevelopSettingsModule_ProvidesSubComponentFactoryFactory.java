/*
 * Adapts DaggerProfileComponent$ProfileComponentImpl$9 to Dagger's Factory interface for a
 * DaggerProfileComponent$DevelopSettingsSubComponentFactory. get() delegates to that object on
 * every call and returns its result unchanged.
 */
package com.torletor.platform.profile.di.developsettings;

import com.torletor.platform.profile.di.DaggerProfileComponent$DevelopSettingsSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$9;

import dagger.internal.Factory;

public final class DevelopSettingsModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$DevelopSettingsSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl$9 factoryProvider;

    public DevelopSettingsModule_ProvidesSubComponentFactoryFactory(
            DaggerProfileComponent$ProfileComponentImpl$9 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public DaggerProfileComponent$DevelopSettingsSubComponentFactory get() {
        // No caching happens here, so whether callers share one instance depends entirely on what
        // factoryProvider.get() returns.
        DaggerProfileComponent$DevelopSettingsSubComponentFactory factory =
                factoryProvider.get();
        return factory;
    }
}

/*
 * Adapts DaggerProfileComponent$ProfileComponentImpl$1 to Dagger's Factory interface for a
 * DaggerProfileComponent$AuthorizedSubComponentFactory. get() delegates to that object on every
 * call and returns its result unchanged.
 */
package com.torletor.platform.profile.di.authorized;

import com.torletor.platform.profile.di.DaggerProfileComponent$AuthorizedSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$1;

import dagger.internal.Factory;

public final class AuthorizedModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$AuthorizedSubComponentFactory> {
    public final DaggerProfileComponent$ProfileComponentImpl$1 factoryProvider;

    public AuthorizedModule_ProvidesSubComponentFactoryFactory(
            DaggerProfileComponent$ProfileComponentImpl$1 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public DaggerProfileComponent$AuthorizedSubComponentFactory get() {
        // No caching happens here, so whether callers share one instance depends entirely on what
        // factoryProvider.get() returns.
        DaggerProfileComponent$AuthorizedSubComponentFactory factory =
                factoryProvider.get();
        return factory;
    }
}

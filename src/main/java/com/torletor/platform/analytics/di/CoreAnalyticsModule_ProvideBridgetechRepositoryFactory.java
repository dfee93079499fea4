/*
 * Wraps the injected Bridgetech REST interface in a new BridgetechRepositoryImpl on each get call.
 * Nothing is cached, so repeated calls yield distinct repositories that share whatever interface
 * the provider returns.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.bridgetech.data.BridgetechRestNetInterface;
import com.torletor.platform.analytics.bridgetech.repository.BridgetechRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAnalyticsModule_ProvideBridgetechRepositoryFactory implements Factory {
    public final Provider<BridgetechRestNetInterface> netInterfaceProvider;

    public CoreAnalyticsModule_ProvideBridgetechRepositoryFactory(CoreAnalyticsModule coreAnalyticsModule, Provider<BridgetechRestNetInterface> provider) {
        this.netInterfaceProvider = provider;
    }

    @Override
    public final Object get() {
        BridgetechRestNetInterface netInterface = this.netInterfaceProvider.get();
        // A null interface throws NullPointerException before the repository is built.
        netInterface.getClass();
        return new BridgetechRepositoryImpl(netInterface);
    }
}

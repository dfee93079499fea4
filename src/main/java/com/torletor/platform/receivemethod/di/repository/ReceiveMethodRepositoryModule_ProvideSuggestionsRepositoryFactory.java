/*
 * Assembles a SuggestionsRepositoryImpl from the dispatchers on the receive-method dependencies
 * object and the analytics instance from the component's analytics provider. Both providers are
 * stored at construction and read again on each get(), so every call returns a new repository.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.SuggestionsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory implements Factory {

    /**
     * Held as a raw Provider, so nothing checks at construction that it yields
     * ReceiveMethodDependencies.
     */
    public final Provider dependenciesProvider;

    /**
     * Typed as the component's nested analytics provider class rather than the general Provider
     * interface, so only that class can be passed in.
     */
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider analyticsProvider;

    public ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory(
            ReceiveMethodRepositoryModule receiveMethodRepositoryModule,
            Provider dependenciesProvider,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider analyticsProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The dependencies provider is untyped, so this cast is where a wrong binding shows up, as
        // a ClassCastException.
        ReceiveMethodDependencies dependencies = (ReceiveMethodDependencies) dependenciesProvider.get();
        // Analytics is fetched after the cast, so a mistyped dependencies binding fails before the
        // analytics provider is touched.
        ReceiveMethodAnalytics analytics = analyticsProvider.get();
        return new SuggestionsRepositoryImpl(
                dependencies.getDispatchers(),
                analytics
        );
    }

}

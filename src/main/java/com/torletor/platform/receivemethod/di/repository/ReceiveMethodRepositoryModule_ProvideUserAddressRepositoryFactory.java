/*
 * Builds a UserAddressRepositoryImpl from the dispatchers and logger on the receive-method
 * dependencies object, plus the analytics instance from the component. The providers are captured
 * at construction and queried on every get(), so each call yields a new repository. It follows the
 * same pattern as the suggestions repository factory but also passes a logger.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.UserAddressRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory implements Factory {

    /**
     * Raw Provider: the type of its value is only checked by the cast inside get().
     */
    public final Provider dependenciesProvider;

    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider analyticsProvider;

    public ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory(
            ReceiveMethodRepositoryModule receiveMethodRepositoryModule,
            Provider dependenciesProvider,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider analyticsProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The dependencies provider hands back untyped objects. A binding of the wrong type fails
        // here with a ClassCastException, not at construction.
        ReceiveMethodDependencies dependencies = (ReceiveMethodDependencies) dependenciesProvider.get();
        ReceiveMethodAnalytics analytics = analyticsProvider.get();
        // Dispatchers and logger both come from the single dependencies object fetched above, in
        // the order dispatchers, analytics, logger.
        return new UserAddressRepositoryImpl(
                dependencies.getDispatchers(),
                analytics,
                dependencies.getLogger()
        );
    }

}

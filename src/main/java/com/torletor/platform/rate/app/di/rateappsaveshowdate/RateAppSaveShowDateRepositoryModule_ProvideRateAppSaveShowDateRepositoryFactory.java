/*
 * Creates a new save-show-date repository on each get call. It takes the date manager from the
 * rate-app dependencies that an instance wrapper holds, so every repository it builds shares that
 * one dependencies object.
 */
package com.torletor.platform.rate.app.di.rateappsaveshowdate;

import com.torletor.platform.rate.app.di.RateAppDependencies;
import com.torletor.platform.rate.app.repository.RateAppSaveShowDateRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class RateAppSaveShowDateRepositoryModule_ProvideRateAppSaveShowDateRepositoryFactory implements
    Factory {
    public final InstanceFactory rateAppDependenciesProvider;

    public RateAppSaveShowDateRepositoryModule_ProvideRateAppSaveShowDateRepositoryFactory(
        final InstanceFactory rateAppDependenciesProvider
    ) {
        this.rateAppDependenciesProvider = rateAppDependenciesProvider;
    }

    @Override
    public final Object get() {
        // The cast relies on the wrapper holding a RateAppDependencies; any other type throws
        // ClassCastException here.
        RateAppDependencies rateAppDependencies = (RateAppDependencies) this.rateAppDependenciesProvider.get();
        return new RateAppSaveShowDateRepositoryImpl(rateAppDependencies.getDateManager());
    }
}

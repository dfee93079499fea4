/*
 * Creates the RateNetInterface service from the supplied Retrofit instance on every get call.
 * Nothing is cached here, so each call runs Retrofit.create again.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.api.RateNetInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RateDependenciesModule_ProvideRateNetInterfaceFactory implements Factory {
    public final Provider<Retrofit> retrofitProvider;

    public RateDependenciesModule_ProvideRateNetInterfaceFactory(
        final Provider<Retrofit> provider
    ) {
        this.retrofitProvider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        return retrofit.create(RateNetInterface.class);
    }
}

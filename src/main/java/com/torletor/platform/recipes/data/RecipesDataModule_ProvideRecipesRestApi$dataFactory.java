/*
 * Creates the recipes Retrofit service: it gets a RetrofitFactory, builds a Retrofit instance for
 * the REST API type, and has Retrofit implement the RecipesRestApi interface.
 */
package com.torletor.platform.recipes.data;

import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipesDataModule_ProvideRecipesRestApi$dataFactory implements Factory<RecipesRestApi> {
    public final Provider<RetrofitFactory> retrofitFactoryProvider;

    public RecipesDataModule_ProvideRecipesRestApi$dataFactory(RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override
    public final RecipesRestApi get() {
        RetrofitFactory factory = retrofitFactoryProvider.get();
        factory.getClass();
        // Each get() builds a new Retrofit instance and service proxy; ApiType.REST selects which
        // configuration the factory applies.
        RecipesRestApi api = factory.buildRetrofit(ApiType.REST).create(RecipesRestApi.class);
        // A null result from create is rejected here with NullPointerException.
        api.getClass();
        return api;
    }
}

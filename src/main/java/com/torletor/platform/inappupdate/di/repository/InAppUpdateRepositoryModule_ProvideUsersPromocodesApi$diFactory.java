/*
 * Creates the users-promocodes API service by asking the API gateway Retrofit factory to build an
 * implementation of the UsersPromocodesApi interface. Each get() fetches the Retrofit factory and
 * builds the service again.
 */
package com.torletor.platform.inappupdate.di.repository;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersPromocodesApi;

public final class InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

    public InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory(
            InAppUpdateRepositoryModule module,
            RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory factory = apiGatewayRetrofitFactoryProvider.get();
        UsersPromocodesApi api = factory.createService(UsersPromocodesApi.class);
        // Fails at once with a NullPointerException if createService returns null, because a
        // provides binding here is not allowed to yield null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

/*
 * Produces the catalog API client by asking the API gateway Retrofit factory to create a service
 * for the CatalogApi interface.
 */
package com.torletor.platform.catalog.di.retrofit;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.openapitools.client.apis.CatalogApi;

public final class RetrofitModule_ProvideCatalogApiFactory implements Factory {
    public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider;

    public RetrofitModule_ProvideCatalogApiFactory(RetrofitModule module, RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override
    public final Object get() {
        // The provider's get() returns Object, so its result is cast before createService is
        // called with the interface class.
        CatalogApi api = ((ApiGatewayRetrofitFactory) this.apiGatewayRetrofitFactoryProvider.get()).createService(CatalogApi.class);
        // A null service fails here with an exception at provision time, not later at some call to
        // the API.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

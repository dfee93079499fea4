/*
 * Supplies the CatalogApi client. On each get() it takes the gateway Retrofit factory from its
 * provider, has it create a service implementing the CatalogApi interface, and rejects a null
 * result before returning it.
 */
package com.lansatec.personalpromo.di.network;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;

public final class PersonalPromoNetworkModule_ProvideCatalogApi$diFactory implements Factory<CatalogApi> {
    public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

    /**
     * Takes the concrete gateway factory class but stores it only as a Provider, so nothing beyond
     * its get() is used here.
     */
    public PersonalPromoNetworkModule_ProvideCatalogApi$diFactory(RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override // javax.inject.Provider
    public CatalogApi get() {
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = this.apiGatewayRetrofitFactoryProvider.get();
        CatalogApi provideCatalogApi = apiGatewayRetrofitFactory.createService(CatalogApi.class);
        // Throws NullPointerException if createService returned null, so callers never receive a
        // null CatalogApi from this factory.
        Preconditions.checkNotNullFromProvides(provideCatalogApi);
        return provideCatalogApi;
    }

  public static PersonalPromoNetworkModule_ProvideCatalogApi$diFactory create(RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    return new PersonalPromoNetworkModule_ProvideCatalogApi$diFactory(apiGatewayRetrofitFactoryProvider);
  }
}

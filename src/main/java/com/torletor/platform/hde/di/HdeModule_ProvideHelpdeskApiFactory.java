/*
 * Supplies the HelpdeskApi service by asking the API-gateway Retrofit factory to create it. Both
 * the factory and the created service are checked for null on each get call.
 */
package com.torletor.platform.hde.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.HelpdeskApi;

public final class HdeModule_ProvideHelpdeskApiFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

    public HdeModule_ProvideHelpdeskApiFactory(HdeModule module, RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = this.factoryProvider.get();
        // getClass on null throws NullPointerException, rejecting a missing Retrofit factory.
        apiGatewayRetrofitFactory.getClass();
        HelpdeskApi helpdeskApi = apiGatewayRetrofitFactory.createService(HelpdeskApi.class);
        // Dagger's checkNotNullFromProvides throws if the created service is null, so code
        // downstream can rely on a non-null HelpdeskApi.
        Preconditions.checkNotNullFromProvides(helpdeskApi);
        return helpdeskApi;
    }
}

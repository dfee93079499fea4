/*
 * Creates the UsersSubscriptionsApi client by asking the API gateway Retrofit factory for a
 * service that implements that interface, and refuses a null result.
 */
package com.torletor.platform.subscriptions.data;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersSubscriptionsApi;

public final class SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

    /**
     * The constructor takes the concrete gateway factory class but keeps it only as a plain
     * Provider.
     */
    public SubscriptionsDataModule_ProvideUsersSubscriptionsApi$dataFactory(
            RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory retrofitFactory = this.apiGatewayRetrofitFactoryProvider.get();
        // checkNotNullFromProvides throws NullPointerException if createService returns null, so
        // get never hands out null.
        return Preconditions.checkNotNullFromProvides(
                retrofitFactory.createService(UsersSubscriptionsApi.class)
        );
    }

}

package com.torletor.platform.game.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.CustomerGamesApi;

public final class GameModule_ProvideGamesApiFactory implements Factory {
    public final Provider provider;

    public GameModule_ProvideGamesApiFactory(GameModule gameModule, RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory retrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory) {
        this.provider = retrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory retrofitFactory = (ApiGatewayRetrofitFactory) this.provider.get();
        CustomerGamesApi api = retrofitFactory.createService(CustomerGamesApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

/*
 * Supplies the stamps API client by asking the gateway factory to create a service for the
 * StampsApi interface; the product-for-stamps repository factory consumes it.
 */
package com.lansatec.cardnumberone.data;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.StampsApi;

public final class CardNumberOneDataModule_ProvideStampsApi$dataFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CardNumberOneDataModule_ProvideStampsApi$dataFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    StampsApi stampsApi = apiGatewayRetrofitFactory.createService(StampsApi.class);
    // Rejects a null result with a NullPointerException so the error surfaces here rather than
    // later inside the repository that uses the client.
    Preconditions.checkNotNullFromProvides(stampsApi);
    return stampsApi;
  }
}

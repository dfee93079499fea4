/*
 * Supplies the users-loyalty API client by asking the gateway factory to create a service for
 * UsersLoyaltyApi; the achievements, categories, loyalty limits and loyalty profile repository
 * factories all take this factory as their API source.
 */
package com.lansatec.cardnumberone.data;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersLoyaltyApi;

public final class CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    UsersLoyaltyApi usersLoyaltyApi = apiGatewayRetrofitFactory.createService(UsersLoyaltyApi.class);
    // A null from createService throws here instead of reaching any of those repositories.
    Preconditions.checkNotNullFromProvides(usersLoyaltyApi);
    return usersLoyaltyApi;
  }
}

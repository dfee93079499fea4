/*
 * Dagger factory that obtains the users-promotions API on each get(). It reads the gateway factory
 * from its provider, asks it to create a service for the UsersPromotionsApi interface and rejects
 * a null result.
 */
package com.torletor.platform.personalpromo.data;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersPromotionsApi;

public final class PersonalPromoDataModule_ProvideUsersPromotionsApiFactory implements Factory<UsersPromotionsApi> {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public PersonalPromoDataModule_ProvideUsersPromotionsApiFactory(
      Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public UsersPromotionsApi get() {
    ApiGatewayRetrofitFactory factory = apiGatewayRetrofitFactoryProvider.get();
    UsersPromotionsApi api = factory.createService(UsersPromotionsApi.class);
    // A null from createService makes Dagger's check throw a NullPointerException here, instead of
    // handing null on to whatever receives this binding.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static PersonalPromoDataModule_ProvideUsersPromotionsApiFactory create(Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    return new PersonalPromoDataModule_ProvideUsersPromotionsApiFactory(apiGatewayRetrofitFactoryProvider);
  }
}

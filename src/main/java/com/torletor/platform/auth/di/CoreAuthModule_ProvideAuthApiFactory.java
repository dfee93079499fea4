/*
 * Dagger factory that supplies the openapitools AuthApi client by asking the
 * ApiGatewayRetrofitFactory from the non-V2 gateway provider to create a service for that
 * interface.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.AuthApi;

public final class CoreAuthModule_ProvideAuthApiFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public CoreAuthModule_ProvideAuthApiFactory(CoreAuthModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    AuthApi api = factory.createService(AuthApi.class);
    // Dagger's check throws if the created service is null, so a missing client fails at injection
    // time instead of later at first use.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

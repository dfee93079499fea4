/*
 * Dagger factory that supplies the v2 gateway AuthApi, created by the ApiGatewayRetrofitFactory
 * from the V2 provider; despite the shared simple name, this is a different type from the
 * openapitools AuthApi.
 */
package com.torletor.platform.auth.di;

import com.gateway.api.v2.api.AuthApi;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreAuthModule_ProvideAuthApiV2Factory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public CoreAuthModule_ProvideAuthApiV2Factory(CoreAuthModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    AuthApi api = factory.createService(AuthApi.class);
    // A null service from createService fails here with an exception rather than being injected.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

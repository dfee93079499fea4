package com.torletor.platform.pushtoken.android.di;

import com.gateway.api.v2.api.UsersTokensApi;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public final Provider<Interceptor> appStoreInterceptorProvider;

  public PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory(Provider factoryProvider,
      Provider appStoreInterceptorProvider) {
    this.factoryProvider = factoryProvider;
    this.appStoreInterceptorProvider = appStoreInterceptorProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    OkHttpClient client = factory.defaultClientBuilder(UsersTokensApi.class)
        .addInterceptor(appStoreInterceptorProvider.get())
        .build();
    UsersTokensApi api = factory.createRetrofitBuilder().client(client).build().create(UsersTokensApi.class);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

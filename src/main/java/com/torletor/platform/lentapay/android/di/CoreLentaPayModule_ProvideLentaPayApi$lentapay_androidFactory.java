/*
 * Provides the LentaPayApi service by taking the API gateway Retrofit factory from its provider
 * and asking it to create an implementation of the LentaPayApi interface.
 */
package com.torletor.platform.lentapay.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.LentaPayApi;

public final class CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreLentaPayModule_ProvideLentaPayApi$lentapay_androidFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory factory = apiGatewayRetrofitFactoryProvider.get();
    // createService runs again on each get(), and nothing is cached in this factory.
    LentaPayApi api = factory.createService(LentaPayApi.class);
    // A null result from createService throws NullPointerException here instead of being injected
    // into the graph.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

/*
 * Creates the OrderApi client by resolving the API gateway Retrofit factory and asking it for an
 * implementation of the OrderApi interface.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvideOrderApi$cart_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreCartModule_ProvideOrderApi$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // The Retrofit factory is resolved and createService is called anew on every get(), so no
    // client is cached here.
    OrderApi orderApi = apiGatewayRetrofitFactory.createService(OrderApi.class);
    // A null service makes Dagger's precondition throw NullPointerException here, so no binding
    // that depends on OrderApi receives null.
    Preconditions.checkNotNullFromProvides(orderApi);
    return orderApi;
  }
}

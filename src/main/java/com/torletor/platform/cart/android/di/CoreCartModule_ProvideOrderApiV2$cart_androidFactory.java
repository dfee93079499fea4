/*
 * Mirrors the OrderApi factory, but targets the v2 gateway OrderApi interface and resolves the
 * gateway Retrofit factory from the V2 provider instead of the default one.
 */
package com.torletor.platform.cart.android.di;

import com.gateway.api.v2.api.OrderApi;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideOrderApiV2$cart_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreCartModule_ProvideOrderApiV2$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // This OrderApi is the v2 gateway type, not the openapitools one used elsewhere in this
    // module, so the two bindings hand out different interfaces despite the shared simple name.
    OrderApi orderApi = apiGatewayRetrofitFactory.createService(OrderApi.class);
    // A null service fails here with NullPointerException, so dependents of this binding never
    // receive null.
    Preconditions.checkNotNullFromProvides(orderApi);
    return orderApi;
  }
}

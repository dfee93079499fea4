/*
 * Produces the generated CartApi client by asking the ApiGatewayRetrofitFactory from the graph for
 * a service of that type, then checks the result before returning it.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;

public final class CoreCartModule_ProvideCartApi$cart_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreCartModule_ProvideCartApi$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    CartApi cartApi = apiGatewayRetrofitFactory.createService(CartApi.class);
    // Throws if createService returned null, so code that receives CartApi from this binding never
    // sees null.
    Preconditions.checkNotNullFromProvides(cartApi);
    return cartApi;
  }
}

/*
 * Supplies a TipsLayoutIdApi service from the API gateway Retrofit factory and rejects a null
 * result. This follows the same pattern as the PaymentsApi and PurchasesApi factories, but for the
 * tips layout-id interface.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.TipsLayoutIdApi;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // The gateway factory is fetched from its provider on each get() and asked for a new
    // TipsLayoutIdApi service.
    TipsLayoutIdApi tipsLayoutIdApi = apiGatewayRetrofitFactory.createService(TipsLayoutIdApi.class);
    // Dagger's provides-check throws NullPointerException on a null service, so consumers of this
    // binding never receive null.
    Preconditions.checkNotNullFromProvides(tipsLayoutIdApi);
    return tipsLayoutIdApi;
  }
}

/*
 * Supplies a PaymentsApi by asking the API gateway Retrofit factory for a service implementing
 * that interface. The result is checked for null before it is returned. Other factories, such as
 * the payment-binding ones, use this factory as their PaymentsApi provider.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.PaymentsApi;

public final class CoreCartModule_ProvidePaymentsApi$cart_androidFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreCartModule_ProvidePaymentsApi$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // Asks the gateway factory for a new PaymentsApi service; it is requested again on every
    // get(), with nothing cached here.
    PaymentsApi paymentsApi = apiGatewayRetrofitFactory.createService(PaymentsApi.class);
    // Dagger's provides-check throws NullPointerException when the service is null, so callers
    // never receive a null PaymentsApi from this factory.
    Preconditions.checkNotNullFromProvides(paymentsApi);
    return paymentsApi;
  }

  /**
   * Static factory method mirroring the constructor; it passes the module and gateway factory
   * through unchanged.
   */
  public static CoreCartModule_ProvidePaymentsApi$cart_androidFactory create(CoreCartModule module, RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    return new CoreCartModule_ProvidePaymentsApi$cart_androidFactory(module, apiGatewayRetrofitFactoryProvider);
  }
}

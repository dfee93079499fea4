/*
 * Supplies a UsersApi service: on each get() it resolves the ApiGatewayRetrofitFactory and asks it
 * to create an implementation of the UsersApi interface.
 */
package ru.talrolor.config.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersApi;

public final class AnalyticsModule_ProvideUsersApi$lentaonlineFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public AnalyticsModule_ProvideUsersApi$lentaonlineFactory(AnalyticsModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    UsersApi api = apiGatewayRetrofitFactoryProvider.get().createService(UsersApi.class);
    // Rejects a null result from createService with a NullPointerException, so consumers of this
    // binding never receive null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

/*
 * Provides the GoalsApi network client. It asks an ApiGatewayRetrofitFactory to create a service
 * for that interface and rejects a null result.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.GoalsApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreGoalsModule_ProvideGoalsApiFactory implements Factory<GoalsApi> {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreGoalsModule_ProvideGoalsApiFactory(
      Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final GoalsApi get() {
    ApiGatewayRetrofitFactory factory = apiGatewayRetrofitFactoryProvider.get();
    GoalsApi api = factory.createService(GoalsApi.class);
    // Throws NullPointerException instead of returning a null GoalsApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  // Does the same as the constructor, for wiring code that obtains factories through a static
  // call.
  public static CoreGoalsModule_ProvideGoalsApiFactory create(Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    return new CoreGoalsModule_ProvideGoalsApiFactory(apiGatewayRetrofitFactoryProvider);
  }
}

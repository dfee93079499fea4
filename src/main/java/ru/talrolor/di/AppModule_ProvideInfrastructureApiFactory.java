/*
 * Supplies the InfrastructureApi network client. Each get() takes an ApiGatewayRetrofitFactory
 * from the injected provider and asks it to build a service for the InfrastructureApi interface.
 * The static create() wraps that provider in a new factory.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.InfrastructureApi;

public final class AppModule_ProvideInfrastructureApiFactory implements Factory<InfrastructureApi> {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public AppModule_ProvideInfrastructureApiFactory(
      Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public InfrastructureApi get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    InfrastructureApi infrastructureApi = apiGatewayRetrofitFactory.createService(InfrastructureApi.class);
    // Fails fast with an exception if the Retrofit factory hands back null, so no null service is
    // ever injected.
    Preconditions.checkNotNullFromProvides(infrastructureApi);
    return infrastructureApi;
  }

  public static AppModule_ProvideInfrastructureApiFactory create(Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    return new AppModule_ProvideInfrastructureApiFactory(apiGatewayRetrofitFactoryProvider);
  }
}

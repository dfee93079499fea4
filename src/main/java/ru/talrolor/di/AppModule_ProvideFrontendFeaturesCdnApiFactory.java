/*
 * Builds a FrontendFeaturesCdnApi by asking the injected ApiGatewayRetrofitFactory to create a
 * service for that interface. createService is called again on every get(); this factory caches
 * nothing.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.FrontendFeaturesCdnApi;

public final class AppModule_ProvideFrontendFeaturesCdnApiFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public AppModule_ProvideFrontendFeaturesCdnApiFactory(
      Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    FrontendFeaturesCdnApi api = apiGatewayRetrofitFactory.createService(FrontendFeaturesCdnApi.class);
    // A null result from createService is turned into a NullPointerException here rather than
    // being injected.
    return Preconditions.checkNotNullFromProvides(api);
  }

  public static AppModule_ProvideFrontendFeaturesCdnApiFactory create(Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    return new AppModule_ProvideFrontendFeaturesCdnApiFactory(apiGatewayRetrofitFactoryProvider);
  }
}

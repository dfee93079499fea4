/*
 * Produces the pages API client by asking an API gateway Retrofit factory to create a service for
 * the PagesApi interface, then rejecting a null result.
 */
package com.torletor.platform.cms.constructor.data;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import dagger.internal.Provider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.openapitools.client.apis.PagesApi;

public final class CmsConstructorDataModule_ProvidePagesApiFactory implements Factory {
  public final Provider apiGatewayRetrofitFactoryProvider;

  public CmsConstructorDataModule_ProvidePagesApiFactory(
      Provider apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    // The provider is raw, so its result is cast to ApiGatewayRetrofitFactory, and a new service
    // is requested on every get.
    PagesApi api = ((ApiGatewayRetrofitFactory) apiGatewayRetrofitFactoryProvider.get())
        .createService(PagesApi.class);
    // Throws if createService returned null, so this factory never hands out a null PagesApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static CmsConstructorDataModule_ProvidePagesApiFactory create(Provider apiGatewayRetrofitFactoryProvider) {
    return new CmsConstructorDataModule_ProvidePagesApiFactory(apiGatewayRetrofitFactoryProvider);
  }
}

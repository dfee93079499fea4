/*
 * Builds a HomePopupRepositoryImpl on each get(). It takes dispatchers, an API gateway Retrofit
 * factory and a logger from its providers, and creates a PopupsApi service from that factory. The
 * service is passed to the repository between the dispatchers and the logger.
 */
package com.torletor.platform.main.data;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PopupsApi;

public final class MainDataModule_ProvideHomePopupRepository$dataFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public MainDataModule_ProvideHomePopupRepository$dataFactory(
      Provider<AppDispatchers> dispatchersProvider,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider,
      DelegateFactory<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    ApiGatewayRetrofitFactory factory = apiGatewayRetrofitFactoryProvider.get();
    LentaLogger logger = loggerProvider.get();
    // createService runs on every call, so each repository gets its own PopupsApi service object
    // from the factory.
    return new HomePopupRepositoryImpl(dispatchers, factory.createService(PopupsApi.class), logger);
  }
}

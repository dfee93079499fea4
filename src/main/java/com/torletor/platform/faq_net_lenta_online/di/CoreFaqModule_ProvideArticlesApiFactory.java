/*
 * Supplies the ArticlesApi binding: each get() resolves an ApiGatewayRetrofitFactory from the
 * stored provider and asks it to build a service for the ArticlesApi interface. Nothing is cached
 * here, so whether callers share one service depends on how this factory is wrapped.
 */
package com.torletor.platform.faq_net_lenta_online.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.ArticlesApi;

public final class CoreFaqModule_ProvideArticlesApiFactory implements Factory<ArticlesApi> {
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public CoreFaqModule_ProvideArticlesApiFactory(Provider<ApiGatewayRetrofitFactory> factoryProvider
  ) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final ArticlesApi get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    ArticlesApi api = factory.createService(ArticlesApi.class);
    // Throws if createService returned null, because a provides binding may not yield null.
    return Preconditions.checkNotNullFromProvides(api);
  }

  /**
   * Only wraps the provider and adds no scoping.
   */
  public static CoreFaqModule_ProvideArticlesApiFactory create(Provider<ApiGatewayRetrofitFactory> factoryProvider) {
    return new CoreFaqModule_ProvideArticlesApiFactory(factoryProvider);
  }
}

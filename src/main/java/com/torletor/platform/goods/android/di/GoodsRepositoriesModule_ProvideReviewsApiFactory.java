/*
 * Creates the ReviewsApi service by resolving an ApiGatewayRetrofitFactory and asking it for an
 * implementation of that interface, then refuses a null result before handing the service to
 * injectors.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.ReviewsApi;

public final class GoodsRepositoriesModule_ProvideReviewsApiFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public GoodsRepositoriesModule_ProvideReviewsApiFactory(GoodsRepositoriesModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // The service is created on each get(), so every caller of this factory gets what
    // createService returns at that moment.
    ReviewsApi reviewsApi = apiGatewayRetrofitFactory.createService(ReviewsApi.class);
    // Dagger's check throws if the provided value is null, so a null ReviewsApi never reaches an
    // injection site.
    Preconditions.checkNotNullFromProvides(reviewsApi);
    return reviewsApi;
  }
}

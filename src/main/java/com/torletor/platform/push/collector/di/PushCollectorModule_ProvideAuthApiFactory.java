/*
 * Builds the push notifications API client used by the push collector. Each get() asks the toggles
 * repository for the current push statistics timeout. It starts from the shared gateway client
 * builder for this API type, applies that timeout to reads and writes, and plugs the tuned client
 * into a new Retrofit builder. A changed toggle therefore affects only clients built after the
 * change. Every call constructs a new OkHttp client and Retrofit instance.
 */
package com.torletor.platform.push.collector.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.openapitools.client.apis.PushNotificationsApi;

import retrofit2.Retrofit;

public final class PushCollectorModule_ProvideAuthApiFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public PushCollectorModule_ProvideAuthApiFactory(RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory factoryProvider,
      Provider togglesRepositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public Object get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Read and write timeouts of the push statistics client come from the toggles.
    long pushStatisticTimeout = togglesRepository.pushStatisticTimeout();
    OkHttpClient.Builder clientBuilder = factory.defaultClientBuilder(PushNotificationsApi.class);
    // Converting through Duration.ofMillis and back leaves the value unchanged, for example 5000
    // stays 5000 ms. In OkHttp a zero timeout disables the limit, and a negative one makes the
    // builder throw IllegalArgumentException.
    clientBuilder.readTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
    OkHttpClient client = clientBuilder.build();
    Retrofit.Builder retrofitBuilder = factory.createRetrofitBuilder();
    // Replacing the client on the builder is what makes the custom timeouts take effect for calls
    // through this API.
    retrofitBuilder.client(client);
    PushNotificationsApi api = retrofitBuilder.build().create(PushNotificationsApi.class);
    // Throws NullPointerException instead of returning null if Retrofit produced no instance.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

/*
 * Builds the HTTP client for the analytics tracker by taking the shared base OkHttp client and
 * deriving a copy that also runs a QratorInterceptor. Both dependencies are pulled from their
 * providers on each get().
 */
package ru.talrolor.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.talrolor.monitoring.QratorInterceptor;

public final class AppAnalyticsModule_ProvideSnowPlowHttpClientFactory implements Factory {
  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  public final Provider<QratorInterceptor> qratorInterceptorProvider;

  public AppAnalyticsModule_ProvideSnowPlowHttpClientFactory(
      Provider<OkHttpClient> baseOkHttpClientProvider,
      Provider<QratorInterceptor> qratorInterceptorProvider) {
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.qratorInterceptorProvider = qratorInterceptorProvider;
  }

  @Override
  public final Object get() {
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    QratorInterceptor qratorInterceptor = qratorInterceptorProvider.get();
    // newBuilder() shares the base client's connection pool and dispatcher but leaves the base
    // client itself unchanged; the interceptor is appended after any application interceptors the
    // base client already has.
    return baseOkHttpClient.newBuilder().addInterceptor(qratorInterceptor).build();
  }

  public static AppAnalyticsModule_ProvideSnowPlowHttpClientFactory create(Provider<OkHttpClient> baseOkHttpClientProvider, Provider<QratorInterceptor> qratorInterceptorProvider) {
    return new AppAnalyticsModule_ProvideSnowPlowHttpClientFactory(baseOkHttpClientProvider, qratorInterceptorProvider);
  }
}

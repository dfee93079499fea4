/*
 * Produces a plain OkHttpClient whose only customization is the injected network Dispatcher; every
 * other setting keeps OkHttp's defaults.
 */
package ru.talrolor.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBaseOkHttpClientFactory implements Factory {
  public final Provider<Dispatcher> networkDispatcherProvider;

  public NetworkModule_ProvideBaseOkHttpClientFactory(NetworkModule module,
      Provider<Dispatcher> networkDispatcherProvider) {
    this.networkDispatcherProvider = networkDispatcherProvider;
  }

  @Override
  public final Object get() {
    Dispatcher dispatcher = networkDispatcherProvider.get();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Each get builds a new client, but all of them share the injected dispatcher, so its
    // concurrency limits and call queue apply across those clients.
    builder.dispatcher(dispatcher);
    return builder.build();
  }

  public static NetworkModule_ProvideBaseOkHttpClientFactory create(NetworkModule module, Provider<Dispatcher> networkDispatcherProvider) {
    return new NetworkModule_ProvideBaseOkHttpClientFactory(module, networkDispatcherProvider);
  }
}

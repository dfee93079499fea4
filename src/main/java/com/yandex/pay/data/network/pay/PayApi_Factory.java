/*
 * Builds a PayApi from environment, serializer and HTTP client providers, resolving each one every
 * time get() runs.
 */
package com.yandex.pay.data.network.pay;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PayApi_Factory implements Factory {
  public final Provider<Environment> envProvider;

  public final Provider<Serializer> serializerProvider;

  public final dagger.internal.Provider clientProvider;

  /**
   * The client provider comes first in this constructor but last in PayApi's arguments; it is
   * untyped, so get() casts its value to OkHttpClient.
   */
  public PayApi_Factory(dagger.internal.Provider clientProvider, Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider) {
    this.envProvider = envProvider;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    return new PayApi(envProvider.get(), serializerProvider.get(), (OkHttpClient) clientProvider.get());
  }
}

/*
 * Creates a MobilePaymentApiImpl from the environment, serializer and OkHttp client providers,
 * resolving all three on every get().
 */
package com.yandex.pay.data.network.mobpayment;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MobilePaymentApiImpl_Factory implements Factory {
  public final Provider<Environment> envProvider;

  public final Provider<Serializer> serializerProvider;

  public final Provider<OkHttpClient> clientProvider;

  public MobilePaymentApiImpl_Factory(Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider, Provider<OkHttpClient> clientProvider) {
    this.envProvider = envProvider;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here: each call yields a new API object, while the client is shared only
    // if its provider returns the same instance.
    return new MobilePaymentApiImpl(envProvider.get(), serializerProvider.get(), clientProvider.get());
  }
}

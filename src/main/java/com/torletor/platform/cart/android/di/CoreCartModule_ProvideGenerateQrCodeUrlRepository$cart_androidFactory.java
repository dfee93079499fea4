/*
 * Builds a FetcherQrCodeUrlRepositoryImpl from an Android Context and the order API client,
 * creating a new instance on every get().
 */
package com.torletor.platform.cart.android.di;

import android.content.Context;

import com.torletor.platform.cart.android.FetcherQrCodeUrlRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<OrderApi> orderApiProvider;

  public CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory(
      CoreCartModule module, Provider contextProvider,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider) {
    this.contextProvider = contextProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public final Object get() {
    // Context is resolved before the order API, so a failing context provider stops the call
    // before any API client is created through the gateway factory.
    return new FetcherQrCodeUrlRepositoryImpl(contextProvider.get(), orderApiProvider.get());
  }
}

/*
 * Builds the CartEditJrpcNetInterface client: get() takes the RetrofitFactory from the graph, asks
 * it for a Retrofit set up for ApiType.JRPC, and creates the interface proxy on it.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.CartEditJrpcNetInterface;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    // buildRetrofit runs on every get(), so this factory keeps no Retrofit or client between
    // calls.
    return retrofitFactory.buildRetrofit(ApiType.JRPC).create(CartEditJrpcNetInterface.class);
  }
}

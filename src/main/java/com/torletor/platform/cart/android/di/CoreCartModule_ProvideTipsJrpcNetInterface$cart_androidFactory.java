/*
 * Supplies a TipsJrpcNetInterface by building a Retrofit client for the JRPC API type and creating
 * the interface from it. Unlike the gateway-based factories here, it performs no null check on the
 * result.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.TipsJrpcNetInterface;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    // buildRetrofit is called on every get(), and the interface is then created from that client,
    // so each call goes through both steps again.
    return retrofitFactory.buildRetrofit(ApiType.JRPC).create(TipsJrpcNetInterface.class);
  }
}

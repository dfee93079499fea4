/*
 * Builds the CoreCartNetInterface client: get() takes the RetrofitFactory from the graph, asks it
 * for a Retrofit set up for ApiType.REST, and creates the interface proxy on it.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideCartNetInterface$cart_androidFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public CoreCartModule_ProvideCartNetInterface$cart_androidFactory(CoreCartModule module,
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    // Uses the same REST setting as the cart edit REST client, but calls buildRetrofit again on
    // every get() rather than holding a client between calls.
    return retrofitFactory.buildRetrofit(ApiType.REST).create(CoreCartNetInterface.class);
  }
}

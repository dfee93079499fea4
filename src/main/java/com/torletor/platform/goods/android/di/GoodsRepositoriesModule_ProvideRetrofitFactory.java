/*
 * Supplies a Retrofit instance for REST calls by fetching a RetrofitFactory from its provider and
 * asking it to build one for ApiType.REST.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsRepositoriesModule_ProvideRetrofitFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  /**
   * The parameter is the concrete factory type, but it is stored as a plain Provider; the module
   * argument is dropped.
   */
  public GoodsRepositoriesModule_ProvideRetrofitFactory(GoodsRepositoriesModule module,
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    // buildRetrofit is called on every get(); this class itself caches nothing.
    return retrofitFactory.buildRetrofit(ApiType.REST);
  }
}

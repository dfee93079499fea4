/*
 * Supplies CoreUserNetInterface by taking the RetrofitFactory from the retrofit factory module's
 * provider, building a Retrofit for the REST API type and creating the interface from it on each
 * get() call.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.user.android.CoreUserNetInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory implements Factory {
  /**
   * Typed as a general Provider, though the constructor accepts only the concrete module factory.
   */
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public CoreUserModule_ProvideCoreUserNetInterface$user_androidFactory(
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    // The REST API type here, against JRPC in the JRPC factory, is what separates the two
    // interfaces' setup.
    return retrofitFactory.buildRetrofit(ApiType.REST).create(CoreUserNetInterface.class);
  }
}

/*
 * Dagger factory that obtains a RetrofitFactory through its provider and asks it for a Retrofit
 * set up for the JRPC API type.
 */
package ru.talrolor.ui.profile.di;

import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileRetrofitModule_ProvideJrpcRetrofitFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public ProfileRetrofitModule_ProvideJrpcRetrofitFactory(
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    // Both the RetrofitFactory lookup and buildRetrofit run again on every get(), with nothing
    // cached in this factory.
    return retrofitFactoryProvider.get().buildRetrofit(ApiType.JRPC);
  }
}

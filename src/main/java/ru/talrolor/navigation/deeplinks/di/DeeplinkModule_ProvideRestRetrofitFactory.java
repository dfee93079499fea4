/*
 * Builds the REST Retrofit client for the deeplink module. It takes the RetrofitFactory from a
 * provider and asks it for the ApiType.REST instance, and create() is a static shortcut to the
 * constructor.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.netclient.ApiType;
import dagger.internal.Provider;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;

public final class DeeplinkModule_ProvideRestRetrofitFactory implements Factory {
  public final Provider retrofitFactoryProvider;

  public DeeplinkModule_ProvideRestRetrofitFactory(DeeplinkModule module,
      Provider retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    // The raw provider result is cast to RetrofitFactory, and buildRetrofit is called again on
    // every get().
    return ((RetrofitFactory) retrofitFactoryProvider.get()).buildRetrofit(ApiType.REST);
  }

  public static DeeplinkModule_ProvideRestRetrofitFactory create(DeeplinkModule module, Provider retrofitFactoryProvider) {
    return new DeeplinkModule_ProvideRestRetrofitFactory(module, retrofitFactoryProvider);
  }
}

/*
 * One Factory class serves two bindings, chosen by classId. Case 0 builds LentoManiaGameApi
 * through an ApiGatewayRetrofitFactory. Any other value builds a NoProductNetInterface from a
 * Retrofit instance that the RetrofitFactory configures for ApiType.JRPC.
 */
package com.torletor.platform.game.di;

import com.torletor.platform.cart.android.NoProductNetInterface;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.LentoManiaGameApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameModule_ProvideLentoManiaGameApiFactory implements Factory {
  // Selects which of the merged providers this instance serves.
  public final int classId;

  public final Provider factoryProvider;

  // The provider must match classId: an ApiGatewayRetrofitFactory for 0 and a RetrofitFactory
  // otherwise. Otherwise the cast in get() throws ClassCastException.
  public GameModule_ProvideLentoManiaGameApiFactory(Object module, Factory factory, int classId) {
    this.classId = classId;
    this.factoryProvider = factory;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        {
          ApiGatewayRetrofitFactory factory = (ApiGatewayRetrofitFactory) factoryProvider.get();
          LentoManiaGameApi api = factory.createService(LentoManiaGameApi.class);
          // Throws NullPointerException if createService returned null, so case 0 never hands out
          // a null API.
          Preconditions.checkNotNullFromProvides(api);
          return api;
        }
      default:
        {
          RetrofitFactory factory = (RetrofitFactory) factoryProvider.get();
          // This branch returns the created service without the null check that case 0 applies.
          return factory.buildRetrofit(ApiType.JRPC).create(NoProductNetInterface.class);
        }
    }
  }
}

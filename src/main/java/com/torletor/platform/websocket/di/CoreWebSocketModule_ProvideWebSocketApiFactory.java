/*
 * Supplies the generated WebSocketApi service by asking the injected ApiGatewayRetrofitFactory to
 * create it, resolving the factory anew on each get call.
 */
package com.torletor.platform.websocket.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.WebSocketApi;

public final class CoreWebSocketModule_ProvideWebSocketApiFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

    public CoreWebSocketModule_ProvideWebSocketApiFactory(Provider<ApiGatewayRetrofitFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = this.factoryProvider.get();
        // The getClass call throws NullPointerException if the provider yields no factory.
        apiGatewayRetrofitFactory.getClass();
        // checkNotNullFromProvides throws NullPointerException if createService returns null, so
        // callers of get never receive a null service.
        return Preconditions.checkNotNullFromProvides(apiGatewayRetrofitFactory.createService(WebSocketApi.class));
    }

  public static CoreWebSocketModule_ProvideWebSocketApiFactory create(Provider<ApiGatewayRetrofitFactory> factoryProvider) {
    return new CoreWebSocketModule_ProvideWebSocketApiFactory(factoryProvider);
  }
}

/*
 * Chooses the websocket address by server environment. Production takes it from the domains config
 * store, and every other environment gets one fixed address written into the code. The result is
 * null-checked before it is returned.
 */
package ru.talrolor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.network.ApiGatewayServerManager;

public final class WsEndpointModule_ProvideCentrifugoEndpointFactory implements Factory {
    public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;
    public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

    public WsEndpointModule_ProvideCentrifugoEndpointFactory(Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider, Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
        this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
        this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    }

    @Override
    public final Object get() {
        ApiGatewayServerManager manager = apiGatewayServerManagerProvider.get();
        ApiDomainsConfigStore store = apiDomainsConfigStoreProvider.get();
        String websocket;
        // Comparing enum constants with == is reliable; Production is the only value that reads
        // from the config store.
        if (manager.getServerName() == ApiGatewayServerManager.ServerEnvironment.Production) {
            websocket = store.getSessionHosts().getWebsocket();
        } else {
            // Used for every non-Production environment, so switching environments away from
            // Production needs no entry in the config store.
            websocket = "wss://ws.dev.example/connection/websocket";
        }
        // The check throws NullPointerException if the result is null; only the Production branch
        // can produce null, because the other branch is a literal.
        Preconditions.checkNotNullFromProvides(websocket);
        return websocket;
    }

  /**
   * Static entry point that simply wraps the two providers; nothing is resolved until get.
   */
  public static WsEndpointModule_ProvideCentrifugoEndpointFactory create(Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider, Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    return new WsEndpointModule_ProvideCentrifugoEndpointFactory(apiGatewayServerManagerProvider, apiDomainsConfigStoreProvider);
  }
}

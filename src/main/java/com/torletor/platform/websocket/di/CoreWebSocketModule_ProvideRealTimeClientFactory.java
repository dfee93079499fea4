/*
 * Creates a CentrifugoRealTimeClient from three values, each supplied through a Dagger provider:
 * an endpoint string, the Centrifuge Options and the network client configuration. get resolves
 * all three, null-checks them and passes them to the client constructor in endpoint, options,
 * config order.
 */
package com.torletor.platform.websocket.di;

import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.websocket.impl.CentrifugoRealTimeClient;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.github.centrifugal.centrifuge.Options;

public final class CoreWebSocketModule_ProvideRealTimeClientFactory implements Factory {
    public final Provider<String> endpointProvider;
    public final Provider<Options> optionsProvider;
    public final Provider<NetClientConfig> netClientConfigProvider;

    /**
     * The constructor and create take the config provider first, unlike the field order and the
     * client constructor. The other two providers are raw, so swapping them would only fail with
     * ClassCastException at the assignments in get.
     */
    public CoreWebSocketModule_ProvideRealTimeClientFactory(Provider<NetClientConfig> netClientConfigProvider, Provider endpointProvider, Provider optionsProvider) {
        this.endpointProvider = endpointProvider;
        this.optionsProvider = optionsProvider;
        this.netClientConfigProvider = netClientConfigProvider;
    }

    @Override
    public final Object get() {
        String endpoint = this.endpointProvider.get();
        Options options = this.optionsProvider.get();
        NetClientConfig netClientConfig = this.netClientConfigProvider.get();
        endpoint.getClass();
        options.getClass();
        netClientConfig.getClass();
        return new CentrifugoRealTimeClient(endpoint, options, netClientConfig);
    }

  public static CoreWebSocketModule_ProvideRealTimeClientFactory create(Provider<NetClientConfig> netClientConfigProvider, Provider endpointProvider, Provider optionsProvider) {
    return new CoreWebSocketModule_ProvideRealTimeClientFactory(netClientConfigProvider, endpointProvider, optionsProvider);
  }
}

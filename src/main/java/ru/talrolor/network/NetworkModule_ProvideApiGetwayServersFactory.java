/*
 * Builds ApiGatewayServers from the API gateway entry of the session hosts held in
 * ApiDomainsConfigStore.
 */
package ru.talrolor.network;

import com.torletor.platform.netclient.ApiGatewayServers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.domains.ApiDomainsConfigStore;

public final class NetworkModule_ProvideApiGetwayServersFactory implements Factory {
  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public NetworkModule_ProvideApiGetwayServersFactory(NetworkModule module,
      Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
  }

  @Override
  public final Object get() {
    ApiDomainsConfigStore store = apiDomainsConfigStoreProvider.get();
    // The hosts are read when get runs, so each call reflects the store's session hosts at that
    // moment rather than at factory construction.
    return new ApiGatewayServers(store.getSessionHosts().getApiGateway());
  }

  public static NetworkModule_ProvideApiGetwayServersFactory create(NetworkModule module, Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    return new NetworkModule_ProvideApiGetwayServersFactory(module, apiDomainsConfigStoreProvider);
  }
}

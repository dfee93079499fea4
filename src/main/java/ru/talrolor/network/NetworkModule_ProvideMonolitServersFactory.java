/*
 * Builds MonolitServers from the monolit entry of the session hosts in ApiDomainsConfigStore,
 * reading a different host field than the API gateway factory.
 */
package ru.talrolor.network;

import com.torletor.platform.netclient.MonolitServers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.domains.ApiDomainsConfigStore;

public final class NetworkModule_ProvideMonolitServersFactory implements Factory {
  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public NetworkModule_ProvideMonolitServersFactory(NetworkModule module,
      Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
  }

  @Override
  public final Object get() {
    ApiDomainsConfigStore store = apiDomainsConfigStoreProvider.get();
    // The store is resolved and read on every get call, so each new MonolitServers instance
    // reflects the session hosts current at that moment.
    return new MonolitServers(store.getSessionHosts().getMonolit());
  }

  public static NetworkModule_ProvideMonolitServersFactory create(NetworkModule module, Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    return new NetworkModule_ProvideMonolitServersFactory(module, apiDomainsConfigStoreProvider);
  }
}

/*
 * Builds a new ServerManager on each get() from the PreferencesApi and MonolitServers that its two
 * providers supply. Both are resolved at call time, so the factory can exist before they do.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.MonolitServers;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.ServerManager;

public final class AppModule_ProvideServerManagerFactory implements Factory<ServerManager> {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<MonolitServers> serversProvider;

  public AppModule_ProvideServerManagerFactory(Provider<PreferencesApi> preferencesApiProvider,
      Provider<MonolitServers> serversProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.serversProvider = serversProvider;
  }

  @Override
  public ServerManager get() {
    // Preferences come first and servers second, as the ServerManager constructor takes them.
    return new ServerManager(preferencesApiProvider.get(), serversProvider.get());
  }

  public static AppModule_ProvideServerManagerFactory create(Provider<PreferencesApi> preferencesApiProvider, Provider<MonolitServers> serversProvider) {
    return new AppModule_ProvideServerManagerFactory(preferencesApiProvider, serversProvider);
  }
}

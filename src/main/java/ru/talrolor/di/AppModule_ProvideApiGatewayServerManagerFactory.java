/*
 * Creates a new ApiGatewayServerManager on each get(), combining the preferences API with the
 * gateway servers.
 */
package ru.talrolor.di;

import com.torletor.platform.netclient.ApiGatewayServers;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.ApiGatewayServerManager;

public final class AppModule_ProvideApiGatewayServerManagerFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<ApiGatewayServers> serversProvider;

  public AppModule_ProvideApiGatewayServerManagerFactory(
      Provider<PreferencesApi> preferencesApiProvider, Provider serversProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.serversProvider = serversProvider;
  }

  @Override
  public final Object get() {
    return new ApiGatewayServerManager(preferencesApiProvider.get(), serversProvider.get());
  }

  public static AppModule_ProvideApiGatewayServerManagerFactory create(Provider<PreferencesApi> preferencesApiProvider, Provider serversProvider) {
    return new AppModule_ProvideApiGatewayServerManagerFactory(preferencesApiProvider, serversProvider);
  }
}

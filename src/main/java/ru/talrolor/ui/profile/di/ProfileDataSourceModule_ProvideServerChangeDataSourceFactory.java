/*
 * Dagger factory that assembles a ServerChangeDataSourceImpl from three providers: preferences,
 * the server manager and the API gateway server manager. The providers are only stored at
 * construction. They are queried inside get(), so each call pulls the current instances and builds
 * a new data source.
 */
package ru.talrolor.ui.profile.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.ApiGatewayServerManager;
import ru.talrolor.network.ServerManager;
import ru.talrolor.ui.profile.integration.ServerChangeDataSourceImpl;

public final class ProfileDataSourceModule_ProvideServerChangeDataSourceFactory implements Factory<ServerChangeDataSourceImpl> {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<ServerManager> serverManagerProvider;

  public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;

  /**
   * The parameter order here is server manager, gateway manager, preferences. This differs from
   * the order used for ServerChangeDataSourceImpl in get(), so callers of this constructor or
   * create() must follow this order, not the data source's.
   */
  public ProfileDataSourceModule_ProvideServerChangeDataSourceFactory(
      Provider serverManagerProvider,
      Provider apiGatewayServerManagerProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
  }

  @Override
  public final ServerChangeDataSourceImpl get() {
    // Preferences are the last constructor parameter but go first to the data source.
    return new ServerChangeDataSourceImpl(preferencesApiProvider.get(), serverManagerProvider.get(), apiGatewayServerManagerProvider.get());
  }

  public static ProfileDataSourceModule_ProvideServerChangeDataSourceFactory create(Provider serverManagerProvider, Provider apiGatewayServerManagerProvider, Provider<PreferencesApi> preferencesApiProvider) {
    return new ProfileDataSourceModule_ProvideServerChangeDataSourceFactory(serverManagerProvider, apiGatewayServerManagerProvider, preferencesApiProvider);
  }
}

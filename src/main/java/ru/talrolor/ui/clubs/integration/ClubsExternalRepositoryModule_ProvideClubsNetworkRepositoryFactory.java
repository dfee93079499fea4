/*
 * Dagger factory that wires ClubsNetworkRepositoryImpl from six dependencies: a logger, two
 * OpenAPI client interfaces, the cached clubs repository, toggles and preferences. The constructor
 * only stores the providers. get resolves all six and passes them to the repository constructor.
 */
package ru.talrolor.ui.clubs.integration;

import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepositoryImpl;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersApi;
import org.openapitools.client.apis.UsersClubsApi;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<UsersClubsApi> usersClubsApiProvider;

  public final Provider<UsersApi> usersApiProvider;

  public final Provider<CachedClubsRepository> cachedClubsRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The parameters arrive as concrete factory types or raw Provider and are stored in typed
   * Provider fields. The UsersClubsApi source is
   * ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory, which builds that
   * service from a Retrofit factory.
   */
  public ClubsExternalRepositoryModule_ProvideClubsNetworkRepositoryFactory(
      ClubsExternalRepositoryModule module, DelegateFactory loggerProvider,
      ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory usersClubsApiProvider,
      Provider usersApiProvider, Provider cachedClubsRepositoryProvider,
      Provider togglesRepositoryProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.loggerProvider = loggerProvider;
    this.usersClubsApiProvider = usersClubsApiProvider;
    this.usersApiProvider = usersApiProvider;
    this.cachedClubsRepositoryProvider = cachedClubsRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are resolved in field order, logger first, even though the constructor takes
    // them in a different order.
    LentaLogger logger = loggerProvider.get();
    UsersClubsApi usersClubsApi = usersClubsApiProvider.get();
    UsersApi usersApi = usersApiProvider.get();
    CachedClubsRepository cachedClubsRepository = cachedClubsRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    // The argument order differs from the resolution order: the two APIs come first and the logger
    // third. Any reordering here must follow the ClubsNetworkRepositoryImpl constructor signature,
    // not the field list.
    return new ClubsNetworkRepositoryImpl(usersClubsApi, usersApi, logger, cachedClubsRepository, togglesRepository, preferencesApi);
  }
}

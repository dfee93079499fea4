/*
 * Builds a GameRepository from two API clients, a logger and coroutine dispatchers. Each get()
 * call fetches every dependency from its own provider, and nothing is cached in this class.
 */
package com.torletor.platform.game.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.game.repository.GameRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CustomerGamesApi;
import org.openapitools.client.apis.LentoManiaGameApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameModule_ProvideGameRepositoryFactory implements Factory<GameRepository> {
  public final Provider<LentoManiaGameApi> apiProvider;

  public final Provider<CustomerGamesApi> gamesApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  // The raw and concrete provider arguments are assigned to typed fields with no check. A provider
  // that yields the wrong type fails only later, with a ClassCastException inside get(). The
  // logger provider is a DelegateFactory whose target must be set first.
  public GameModule_ProvideGameRepositoryFactory(GameModule module,
      GameModule_ProvideLentoManiaGameApiFactory apiProvider, Provider gamesApiProvider,
      DelegateFactory loggerProvider, Provider dispatchersProvider) {
    this.apiProvider = apiProvider;
    this.gamesApiProvider = gamesApiProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final GameRepository get() {
    LentoManiaGameApi api = apiProvider.get();
    CustomerGamesApi gamesApi = gamesApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // The dispatchers are passed before the logger here, the reverse of the order in which they
    // are fetched, because that is the order the GameRepository constructor declares.
    return new GameRepository(api, gamesApi, dispatchers, logger);
  }
}

/*
 * Builds a StartPageRepositoryImpl from app dispatchers, an application CoroutineScope and a
 * DataStoreApi. Each is taken from its provider on every get() call, so each call returns a fresh
 * repository. Instances of this factory come either from the constructor or from the static create
 * method, which forwards to it unchanged.
 */
package ru.talrolor.ui.startpage.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.preferences.DataStoreApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.startpage.integration.StartPageRepositoryImpl;

public final class StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<DataStoreApi> dataStoreApiProvider;

  public StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory(
      StartPageRepositoryModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<DataStoreApi> dataStoreApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.appScopeProvider = appScopeProvider;
    this.dataStoreApiProvider = dataStoreApiProvider;
  }

  @Override
  public final Object get() {
    // The three values are fetched left to right and passed in the order dispatchers, scope, data
    // store, matching the repository constructor's parameter order.
    return new StartPageRepositoryImpl(dispatchersProvider.get(), appScopeProvider.get(), dataStoreApiProvider.get());
  }

  /**
   * The module parameter is forwarded, but the constructor ignores it.
   */
  public static StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory create(StartPageRepositoryModule module, Provider<AppDispatchers> dispatchersProvider, Provider<CoroutineScope> appScopeProvider, Provider<DataStoreApi> dataStoreApiProvider) {
    return new StartPageRepositoryModule_ProvideCoreStartPageRepositoryFactory(module, dispatchersProvider, appScopeProvider, dataStoreApiProvider);
  }
}

/*
 * Creates a DeveloperPreferencesProvider from a DataStoreApi, the app coroutine dispatchers and a
 * PreferencesApi, fetching all three on each get() and building a new provider every time.
 */
package ru.talrolor.ui.profile.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.preferences.DataStoreApi;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.profile.integration.DeveloperPreferencesProvider;

public final class ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory implements Factory {
  public final Provider<DataStoreApi> dataStoreApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The preferences API arrives as the app module's concrete factory, while the other two are raw
   * providers assigned to typed fields without a check, so a wrong type shows only as a
   * ClassCastException in get().
   */
  public ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory(
      Provider dataStoreApiProvider, Provider dispatchersProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.dataStoreApiProvider = dataStoreApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    DataStoreApi dataStoreApi = dataStoreApiProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    return new DeveloperPreferencesProvider(dataStoreApi, dispatchers, preferencesApi);
  }
}

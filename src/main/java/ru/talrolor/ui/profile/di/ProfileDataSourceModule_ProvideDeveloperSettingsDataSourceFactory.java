/*
 * Creates DeveloperSettingsDataSourceImpl from a PreferencesApi, a NetworkStorageApi and a
 * ServicesApiAvailability, each fetched fresh on every get(), with a new data source built each
 * time.
 */
package ru.talrolor.ui.profile.di;

import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.ui.profile.integration.DeveloperSettingsDataSourceImpl;

public final class ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<NetworkStorageApi> networkStorageApiProvider;

  public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;

  /**
   * The preferences API factory comes last here but first in the data source constructor, so
   * get()'s argument order must follow DeveloperSettingsDataSourceImpl, not this parameter list.
   */
  public ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory(
      Provider networkStorageApiProvider, Provider servicesApiAvailabilityProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.networkStorageApiProvider = networkStorageApiProvider;
    this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
  }

  @Override
  public final Object get() {
    // All three dependencies are resolved before construction, so a failing provider stops the
    // call before any data source is made.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    NetworkStorageApi networkStorageApi = networkStorageApiProvider.get();
    ServicesApiAvailability servicesApiAvailability = servicesApiAvailabilityProvider.get();
    return new DeveloperSettingsDataSourceImpl(preferencesApi, networkStorageApi,
        servicesApiAvailability);
  }
}

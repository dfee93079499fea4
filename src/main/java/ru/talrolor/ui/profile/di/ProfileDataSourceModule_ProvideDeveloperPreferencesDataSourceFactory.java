/*
 * Wraps the DeveloperPreferencesProvider in a new DeveloperPreferencesDataSourceImpl on every
 * get(); the provider is fetched per call, so any sharing of the underlying preferences provider
 * comes from the binding that supplies it, not from this factory.
 */
package ru.talrolor.ui.profile.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.profile.integration.DeveloperPreferencesDataSourceImpl;
import ru.talrolor.ui.profile.integration.DeveloperPreferencesProvider;

public final class ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory implements Factory {
  public final Provider<DeveloperPreferencesProvider> developerPreferencesProvider;

  public ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory(
      Provider<DeveloperPreferencesProvider> developerPreferencesProvider) {
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public final Object get() {
    return new DeveloperPreferencesDataSourceImpl(developerPreferencesProvider.get());
  }
}

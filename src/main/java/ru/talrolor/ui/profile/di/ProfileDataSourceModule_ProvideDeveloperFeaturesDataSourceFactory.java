/*
 * Wraps the DeveloperFeaturesProvider fetched on each get() in a new
 * DeveloperFeaturesDataSourceImpl; nothing is cached here, so whether data sources share one
 * provider depends on how the supplied provider is scoped.
 */
package ru.talrolor.ui.profile.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.profile.integration.DeveloperFeaturesDataSourceImpl;
import ru.talrolor.ui.profile.integration.DeveloperFeaturesProvider;

public final class ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory implements Factory {
  public final Provider<DeveloperFeaturesProvider> developerFeaturesProvider;

  public ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory(
      Provider<DeveloperFeaturesProvider> developerFeaturesProvider) {
    this.developerFeaturesProvider = developerFeaturesProvider;
  }

  @Override
  public final Object get() {
    return new DeveloperFeaturesDataSourceImpl(developerFeaturesProvider.get());
  }
}

/*
 * Dagger factory that builds a BackendSettingsRepositoryImpl from the toggles repository and the
 * experiments provider, both read from their providers on every get(). Each call yields a new
 * repository instance.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.repository.BackendSettingsRepositoryImpl;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAuthModule_ProvideBackendSettingsRepositoryFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public CoreAuthModule_ProvideBackendSettingsRepositoryFactory(CoreAuthModule module,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
  }

  @Override
  public final Object get() {
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    GrowthBookExperimentsProvider growthBookExperiments = growthBookExperimentsProvider.get();
    // The arguments go in as experiments first and toggles second, which is the reverse of the
    // order they are fetched above and matches the constructor's parameter order.
    return new BackendSettingsRepositoryImpl(growthBookExperiments, togglesRepository);
  }
}

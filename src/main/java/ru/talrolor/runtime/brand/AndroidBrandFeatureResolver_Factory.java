/*
 * Builds an AndroidBrandFeatureResolver from a provider of the toggles repository, creating a new
 * resolver on every get() call.
 */
package ru.talrolor.runtime.brand;

import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidBrandFeatureResolver_Factory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public AndroidBrandFeatureResolver_Factory(
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The provider is passed on unresolved, so the resolver decides when and how often the toggles
    // repository is fetched; this factory never calls get() on it.
    return new AndroidBrandFeatureResolver(togglesRepositoryProvider);
  }
}

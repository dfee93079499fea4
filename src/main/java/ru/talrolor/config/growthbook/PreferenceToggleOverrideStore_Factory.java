/*
 * Dagger factory that supplies PreferenceToggleOverrideStore, built on a PreferenceToggleApi. It
 * holds that provider and resolves it only when get() runs.
 */
package ru.talrolor.config.growthbook;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.preference.PreferenceToggleApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class PreferenceToggleOverrideStore_Factory implements Factory<PreferenceToggleOverrideStore> {
  // Declared as a generic Provider, so any Provider of PreferenceToggleApi can be passed in
  // without the factory knowing how it is built.
  public final Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  public PreferenceToggleOverrideStore_Factory(
      Provider<PreferenceToggleApi> preferenceToggleApiProvider) {
    this.preferenceToggleApiProvider = preferenceToggleApiProvider;
  }

  @Override
  public PreferenceToggleOverrideStore get() {
    // A new store is created on every call. It wraps whichever PreferenceToggleApi instance the
    // provider hands back at that moment.
    return new PreferenceToggleOverrideStore(preferenceToggleApiProvider.get());
  }

  public static PreferenceToggleOverrideStore_Factory create(Provider<PreferenceToggleApi> preferenceToggleApiProvider) {
    return new PreferenceToggleOverrideStore_Factory(preferenceToggleApiProvider);
  }
}

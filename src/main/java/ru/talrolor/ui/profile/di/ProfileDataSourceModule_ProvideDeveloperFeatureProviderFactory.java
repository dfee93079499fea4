/*
 * Builds DeveloperFeaturesProvider from the preference toggle API, the toggle provider, the API
 * domains config store and a ProfileToggleReset. The reset receives the same ToggleProvider
 * instance passed to DeveloperFeaturesProvider, plus a lazy AndroidToggleSession that is only
 * resolved if the reset needs it.
 */
package ru.talrolor.ui.profile.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.growthbook.AndroidToggleSession;
import ru.talrolor.config.preference.PreferenceToggleApi;
import ru.talrolor.ui.profile.integration.DeveloperFeaturesProvider;

public final class ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory implements Factory {
  public final Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  public final Provider<ToggleProvider> toggleProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public final Provider<AndroidToggleSession> androidToggleSessionProvider;

  /**
   * The preference toggle API arrives as its concrete factory type while the others are raw
   * providers, and all are assigned to typed fields without checks.
   */
  public ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory(
      TogglesModule_ProvidePreferenceToggleApiFactory preferenceToggleApiProvider,
      Provider toggleProvider, Provider apiDomainsConfigStoreProvider,
      Provider androidToggleSessionProvider) {
    this.preferenceToggleApiProvider = preferenceToggleApiProvider;
    this.toggleProvider = toggleProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    this.androidToggleSessionProvider = androidToggleSessionProvider;
  }

  @Override
  public final Object get() {
    PreferenceToggleApi preferenceToggleApi = preferenceToggleApiProvider.get();
    // Resolved once and shared by both the features provider and the reset, so within one get()
    // both act on the same toggle source.
    ToggleProvider toggles = toggleProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    Lazy<AndroidToggleSession> androidToggleSession = DoubleCheck.lazy(androidToggleSessionProvider);
    return new DeveloperFeaturesProvider(preferenceToggleApi, apiDomainsConfigStore, toggles,
        new ProfileToggleReset(toggles, androidToggleSession));
  }
}

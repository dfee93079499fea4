/*
 * Dagger factory that creates a new AppRateDateManagerImpl backed by the preferences API on every
 * get() call.
 */
package ru.talrolor.ui.rateapp.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.rateapp.integration.AppRateDateManagerImpl;

public final class AppRateDateManagerModule_ProvideAppRateDateManagerFactory implements Factory<AppRateDateManagerImpl> {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The constructor requires the concrete preferences factory type but stores it as a plain
   * Provider, so get() relies only on that provider's get() result.
   */
  public AppRateDateManagerModule_ProvideAppRateDateManagerFactory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final AppRateDateManagerImpl get() {
    return new AppRateDateManagerImpl(preferencesApiProvider.get());
  }
}

/*
 * Creates an SbpBannerRepositoryImpl backed by the preferences API. PreferencesApi is pulled from
 * its provider afresh inside each get() call, and each call returns a separate repository.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.SbpBannerRepositoryImpl;

public final class SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The concrete AppModule preferences factory is stored under the Provider interface, so get()
   * relies only on Provider.get().
   */
  public SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory(SbpBannerRepoModule instance,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new SbpBannerRepositoryImpl(preferencesApiProvider.get());
  }
}

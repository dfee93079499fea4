/*
 * Wraps the preferences API in a new ApiDomainsConfigStore on every get().
 */
package ru.talrolor.di;

import com.torletor.platform.preferences.PreferencesApi;
import dagger.internal.Provider;

import dagger.internal.Factory;

import ru.talrolor.config.domains.ApiDomainsConfigStore;

public final class AppModule_ProvideApiDomainsConfigStoreFactory implements Factory {
  /**
   * This is a raw Provider, so its value is only checked by the cast in get(), which throws
   * ClassCastException if the bound object is not a PreferencesApi.
   */
  public final Provider preferencesApiProvider;

  public AppModule_ProvideApiDomainsConfigStoreFactory(
      Provider preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new ApiDomainsConfigStore((PreferencesApi) preferencesApiProvider.get());
  }

  public static AppModule_ProvideApiDomainsConfigStoreFactory create(Provider preferencesApiProvider) {
    return new AppModule_ProvideApiDomainsConfigStoreFactory(preferencesApiProvider);
  }
}

/*
 * Creates RuntimeBrandStartupStateProviderImpl on each request from the preferences API.
 */
package ru.talrolor.runtime.brand;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class RuntimeBrandStartupStateProviderImpl_Factory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The parameter is typed as the app module's preferences factory rather than a general Provider,
   * so only that factory can be passed in here.
   */
  public RuntimeBrandStartupStateProviderImpl_Factory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new RuntimeBrandStartupStateProviderImpl(preferencesApiProvider.get());
  }
}

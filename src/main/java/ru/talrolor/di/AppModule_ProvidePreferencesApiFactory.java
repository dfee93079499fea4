/*
 * Binds the PreferencesApi interface to the object the PreferencesImpl provider yields, returning
 * it with no wrapping or copying.
 */
package ru.talrolor.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.preference.PreferencesImpl;

public final class AppModule_ProvidePreferencesApiFactory implements Factory<PreferencesApi> {
  public final Provider<PreferencesImpl> preferencesProvider;

  public AppModule_ProvidePreferencesApiFactory(Provider<PreferencesImpl> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesApi get() {
    PreferencesImpl preferences = preferencesProvider.get();
    // The implementation is returned as the interface; whether callers share one instance depends
    // on how the PreferencesImpl provider is scoped.
    return preferences;
  }

  public static AppModule_ProvidePreferencesApiFactory create(Provider<PreferencesImpl> preferencesProvider) {
    return new AppModule_ProvidePreferencesApiFactory(preferencesProvider);
  }
}

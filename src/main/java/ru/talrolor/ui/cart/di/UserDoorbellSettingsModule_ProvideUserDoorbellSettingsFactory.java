/*
 * Creates a UserDoorbellSettingsImpl over the preferences API. PreferencesApi is fetched from its
 * provider on every get() call, and each call returns a new settings object.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.UserDoorbellSettingsImpl;

public final class UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Only the preferences provider is retained; it is read lazily in get() rather than at
   * construction.
   */
  public UserDoorbellSettingsModule_ProvideUserDoorbellSettingsFactory(
      UserDoorbellSettingsModule instance,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new UserDoorbellSettingsImpl(preferencesApiProvider.get());
  }
}

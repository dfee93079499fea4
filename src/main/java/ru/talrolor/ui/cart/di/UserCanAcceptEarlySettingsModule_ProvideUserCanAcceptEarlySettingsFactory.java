/*
 * Creates a UserCanAcceptEarlySettingsImpl backed by the preferences API. The PreferencesApi
 * provider is dereferenced inside each get() call, and each call yields a separate settings
 * object.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.UserCanAcceptEarlySettingsImpl;

public final class UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The concrete AppModule preferences factory is kept only as a Provider, which is all that get()
   * relies on.
   */
  public UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory(
      UserCanAcceptEarlySettingsModule instance,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new UserCanAcceptEarlySettingsImpl(preferencesApiProvider.get());
  }
}

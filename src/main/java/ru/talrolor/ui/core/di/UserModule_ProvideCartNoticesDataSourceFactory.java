/*
 * Provides CartNoticesDataSourceImpl, backed by the preferences API, as a new instance on each
 * get().
 */
package ru.talrolor.ui.core.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.receivemethod.integration.CartNoticesDataSourceImpl;

public final class UserModule_ProvideCartNoticesDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Takes the concrete preferences factory but stores it as a Provider<PreferencesApi>, so get()
   * resolves preferences each time a data source is built.
   */
  public UserModule_ProvideCartNoticesDataSourceFactory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new CartNoticesDataSourceImpl(preferencesApiProvider.get());
  }
}

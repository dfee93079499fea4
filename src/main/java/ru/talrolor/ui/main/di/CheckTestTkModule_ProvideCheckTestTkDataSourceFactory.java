/*
 * Supplies the check-test data source for injection: every get call takes a PreferencesApi from
 * the stored provider and hands it to a new CheckTestTkDataSourceImpl.
 */
package ru.talrolor.ui.main.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.main.integration.CheckTestTkDataSourceImpl;

public final class CheckTestTkModule_ProvideCheckTestTkDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> prefsProvider;

  /**
   * The preferences source is typed here as the app-level factory but kept only through its
   * Provider interface.
   */
  public CheckTestTkModule_ProvideCheckTestTkDataSourceFactory(CheckTestTkModule module,
      AppModule_ProvidePreferencesApiFactory prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    return new CheckTestTkDataSourceImpl(prefsProvider.get());
  }
}

/*
 * Creates a new StartPageLocationPermissionRepositoryImpl on each get() call from the
 * PreferencesApi yielded by the app-level preferences factory.
 */
package ru.talrolor.ui.startpage.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.startpage.integration.StartPageLocationPermissionRepositoryImpl;

public final class StartPageRepositoryModule_ProvideStartPageLocationPermissionRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Accepts only the concrete AppModule preferences factory as its source; the module argument is
   * not stored, and nothing is read until get().
   */
  public StartPageRepositoryModule_ProvideStartPageLocationPermissionRepositoryFactory(
      StartPageRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new StartPageLocationPermissionRepositoryImpl(preferencesApiProvider.get());
  }
}

/*
 * Supplies the push-permission repository for injection: each call to get resolves a preferences
 * API and a toggles repository from the two stored providers and passes them, in that order, to a
 * new AskPushPermissionsRepositoryImpl.
 */
package ru.talrolor.ui.main.di;

import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.main.integration.AskPushPermissionsRepositoryImpl;

public final class AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory(
      AskPushPermissionModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider togglesRepositoryProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read here, not in the constructor, so their values are fetched only when
    // a repository is requested.
    return new AskPushPermissionsRepositoryImpl(preferencesApiProvider.get(), togglesRepositoryProvider.get());
  }
}

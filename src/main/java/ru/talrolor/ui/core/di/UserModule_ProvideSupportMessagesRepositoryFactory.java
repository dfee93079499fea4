/*
 * Provides SupportMessagesRepositoryImpl, backed by the preferences API. create() builds the
 * factory around a given provider.
 */
package ru.talrolor.ui.core.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.core.integration.SupportMessagesRepositoryImpl;

public final class UserModule_ProvideSupportMessagesRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Unlike the other preferences-backed factories here, this one accepts any
   * Provider<PreferencesApi> rather than the concrete preferences factory.
   */
  public UserModule_ProvideSupportMessagesRepositoryFactory(
      Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    // Preferences are resolved from the provider each time, and each call yields a new repository.
    return new SupportMessagesRepositoryImpl(preferencesApiProvider.get());
  }

  public static UserModule_ProvideSupportMessagesRepositoryFactory create(Provider<PreferencesApi> preferencesApiProvider) {
    return new UserModule_ProvideSupportMessagesRepositoryFactory(preferencesApiProvider);
  }
}

/*
 * Exposes the PreferencesImpl from the injected provider as the push token delivery storage
 * binding, returning it unchanged.
 */
package ru.talrolor.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.preference.PreferencesImpl;

public final class AppModule_ProvidePushTokenDeliveryStorageFactory implements Factory<PreferencesImpl> {
  public final Provider<PreferencesImpl> preferencesProvider;

  public AppModule_ProvidePushTokenDeliveryStorageFactory(
      Provider<PreferencesImpl> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesImpl get() {
    // Nothing new is built; the storage is whatever PreferencesImpl the provider yields, so it
    // follows that provider's scoping.
    return preferencesProvider.get();
  }

  public static AppModule_ProvidePushTokenDeliveryStorageFactory create(Provider<PreferencesImpl> preferencesProvider) {
    return new AppModule_ProvidePushTokenDeliveryStorageFactory(preferencesProvider);
  }
}

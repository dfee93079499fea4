/*
 * Wraps the PreferencesApi from its provider in a new PreferencesAddressStorage on every get()
 * call, so address storage is backed by that preferences interface.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.services.addresses.kmp.PreferencesAddressStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class AddressesServiceModule_ProvideAddressStorageFactory implements Factory {
  public final Provider<PreferencesApi> preferencesProvider;

  public AddressesServiceModule_ProvideAddressStorageFactory(AddressesServiceModule instance,
      Provider<PreferencesApi> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  
  public final Object get() {
    PreferencesApi preferencesApi = preferencesProvider.get();
    
    return new PreferencesAddressStorage(preferencesApi);
  }

  /**
   * Static shortcut for the constructor; the module instance is passed through, and only the
   * preferences provider is kept.
   */
  public static AddressesServiceModule_ProvideAddressStorageFactory create(AddressesServiceModule instance, Provider<PreferencesApi> preferencesProvider) {
    return new AddressesServiceModule_ProvideAddressStorageFactory(instance, preferencesProvider);
  }
}

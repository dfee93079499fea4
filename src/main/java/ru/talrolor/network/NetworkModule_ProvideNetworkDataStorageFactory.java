/*
 * Builds a NetworkStorage from a SharedPreferences instance, a LentaLogger and a
 * RetailBrandProvider. All three are resolved from Providers at get() time, so construction work
 * stays deferred until the storage is requested.
 */
package ru.talrolor.network;

import android.content.SharedPreferences;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNetworkDataStorageFactory implements Factory {
  public final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  /**
   * The module argument is not stored. The three Providers are kept unresolved until get() runs.
   */
  public NetworkModule_ProvideNetworkDataStorageFactory(NetworkModule module,
      Provider encryptedSharedPreferencesProvider,
      Provider<LentaLogger> lentaLoggerProvider,
      Provider retailBrandProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public final Object get() {
    // Every get() resolves all three dependencies and returns a new NetworkStorage. Sharing one
    // instance depends on how this binding is scoped.
    SharedPreferences encryptedSharedPreferences = encryptedSharedPreferencesProvider.get();
    LentaLogger lentaLogger = lentaLoggerProvider.get();
    RetailBrandProvider brandProvider = retailBrandProvider.get();
    return new NetworkStorage(encryptedSharedPreferences, lentaLogger, brandProvider);
  }

  /**
   * This is a static entry point that just forwards to the constructor. Callers must pass the
   * Providers in the same order the constructor expects.
   */
  public static NetworkModule_ProvideNetworkDataStorageFactory create(NetworkModule module, Provider encryptedSharedPreferencesProvider, Provider<LentaLogger> lentaLoggerProvider, Provider retailBrandProvider) {
    return new NetworkModule_ProvideNetworkDataStorageFactory(module, encryptedSharedPreferencesProvider, lentaLoggerProvider, retailBrandProvider);
  }
}

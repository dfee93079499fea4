/*
 * Supplies a NetworkClockPreferencesStore backed by the private SharedPreferences file
 * "kmp_network_clock". Each get() looks the file up through the provided Context.
 */
package ru.talrolor.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNetworkClockStoreFactory implements Factory {
  public final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkClockStoreFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // Renaming the file would drop values that were already
    // stored.
    SharedPreferences sharedPreferences = context.getSharedPreferences("kmp_network_clock", Context.MODE_PRIVATE);
    // Android returns one SharedPreferences instance per name within a process. Stores built by
    // separate calls therefore share the same data.
    return new NetworkClockPreferencesStore(sharedPreferences);
  }

  public static NetworkModule_ProvideNetworkClockStoreFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkClockStoreFactory(module, contextProvider);
  }
}

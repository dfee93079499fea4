/*
 * Builds the SDK-level Qrator from a NetworkClockStore and a salt. The salt is decoded from
 * build-config fields exactly as in the QratorInterceptor factory, so both components use the same
 * salt value.
 */
package ru.talrolor.network;

import com.torletor.kmp.network.headers.NetworkClockStore;
import com.torletor.kmp.network.headers.Qrator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.common.BuildConfig;
import ru.talrolor.monitoring.QratorSaltProvider;

public final class NetworkModule_ProvideSdkQratorFactory implements Factory {
  public final Provider<NetworkClockStore> clockStoreProvider;

  public NetworkModule_ProvideSdkQratorFactory(NetworkModule module,
      Provider<NetworkClockStore> clockStoreProvider) {
    this.clockStoreProvider = clockStoreProvider;
  }

  @Override
  public final Object get() {
    // The clock store is resolved on each get(). This happens before the salt is decoded.
    NetworkClockStore clockStore = clockStoreProvider.get();
    // The salt is stored split and masked in the build config
    int[] saltPart1 = BuildConfig.QRTR_SALT_P1;
    int[] saltMask = BuildConfig.QRTR_SALT_MASK;
    String salt = QratorSaltProvider.INSTANCE.decode(BuildConfig.QRTR_SALT_P0, saltPart1, saltMask);
    // The same decoded salt is passed as both the second and the third argument.
    return new Qrator(clockStore, salt, salt);
  }

  /**
   * This is a static entry point that forwards to the constructor with the module and the
   * clock-store Provider.
   */
  public static NetworkModule_ProvideSdkQratorFactory create(NetworkModule module, Provider<NetworkClockStore> clockStoreProvider) {
    return new NetworkModule_ProvideSdkQratorFactory(module, clockStoreProvider);
  }
}

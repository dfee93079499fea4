/*
 * Always returns the constant StoreType.APK, whatever the environment. There are no dependencies
 * and no per-call state.
 */
package ru.talrolor.network;

import com.torletor.platform.entity.StoreType;

import dagger.internal.Factory;

public final class NetworkModule_ProvideStoreTypeFactory implements Factory {
  @Override
  public final Object get() {
    return StoreType.APK;
  }

  public static NetworkModule_ProvideStoreTypeFactory create() {
    return new NetworkModule_ProvideStoreTypeFactory();
  }
}

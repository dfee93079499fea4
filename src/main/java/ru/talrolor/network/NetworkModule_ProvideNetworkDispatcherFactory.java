/*
 * Returns a new OkHttp Dispatcher with the library's default concurrency limits on every get().
 */
package ru.talrolor.network;

import dagger.internal.Factory;

import okhttp3.Dispatcher;

public final class NetworkModule_ProvideNetworkDispatcherFactory implements Factory {
  @Override
  public final Object get() {
    return new Dispatcher();
  }

  public static NetworkModule_ProvideNetworkDispatcherFactory create() {
    return new NetworkModule_ProvideNetworkDispatcherFactory();
  }
}

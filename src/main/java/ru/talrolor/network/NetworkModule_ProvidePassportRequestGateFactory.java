/*
 * Returns a new PassportRequestGateImpl on every get(). The gate has no dependencies.
 */
package ru.talrolor.network;

import dagger.internal.Factory;

import ru.talrolor.monitoring.PassportRequestGateImpl;

public final class NetworkModule_ProvidePassportRequestGateFactory implements Factory {
  @Override
  public final Object get() {
    return new PassportRequestGateImpl();
  }

  public static NetworkModule_ProvidePassportRequestGateFactory create() {
    return new NetworkModule_ProvidePassportRequestGateFactory();
  }
}

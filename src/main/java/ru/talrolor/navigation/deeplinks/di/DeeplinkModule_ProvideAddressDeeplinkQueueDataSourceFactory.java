/*
 * Supplies an AddressDeeplinkQueueDataSourceImpl with no dependencies. Each get() call returns a
 * new instance, so any sharing of one queue has to come from whatever holds this factory.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;

import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkQueueDataSourceImpl;

public final class DeeplinkModule_ProvideAddressDeeplinkQueueDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new AddressDeeplinkQueueDataSourceImpl();
  }

  public static DeeplinkModule_ProvideAddressDeeplinkQueueDataSourceFactory create() {
    return new DeeplinkModule_ProvideAddressDeeplinkQueueDataSourceFactory();
  }
}

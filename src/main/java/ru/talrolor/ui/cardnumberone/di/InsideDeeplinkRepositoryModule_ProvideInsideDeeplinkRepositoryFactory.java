/*
 * Hands out OmloyDeeplinkRepositoryImpl instances without dependencies. Both get() and create()
 * construct new objects on each call, so neither one caches.
 */
package ru.talrolor.ui.cardnumberone.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cardnumberone.integration.OmloyDeeplinkRepositoryImpl;

public final class InsideDeeplinkRepositoryModule_ProvideInsideDeeplinkRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new OmloyDeeplinkRepositoryImpl();
  }

  public static InsideDeeplinkRepositoryModule_ProvideInsideDeeplinkRepositoryFactory create() {
    return new InsideDeeplinkRepositoryModule_ProvideInsideDeeplinkRepositoryFactory();
  }
}

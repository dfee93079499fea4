/*
 * Supplies a new RepeatOrderDeeplinkRepositoryImpl on every get() call; it needs no dependencies.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.RepeatOrderDeeplinkRepositoryImpl;

public final class ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new RepeatOrderDeeplinkRepositoryImpl();
  }

  /**
   * Static entry point that returns a fresh factory. The factory holds no state, so any two
   * instances give equivalent results.
   */
  public static ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory create() {
    return new ShareCartDeeplinkRepositoryModule_ProvideRepeatOrderDeeplinkRepositoryFactory();
  }
}

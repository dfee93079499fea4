/*
 * Supplies a new ShareCartDeeplinkRepositoryImpl on every get() call; it takes no dependencies.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.ShareCartDeeplinkRepositoryImpl;

public final class ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new ShareCartDeeplinkRepositoryImpl();
  }

  /**
   * Static entry point that returns a new stateless factory, so callers may create as many as they
   * like without changing behaviour.
   */
  public static ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory create() {
    return new ShareCartDeeplinkRepositoryModule_ProvideShareCartDeeplinkRepositoryFactory();
  }
}

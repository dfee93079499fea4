/*
 * Dagger Factory that hands out the enter-SMS subcomponent factory from its provider. It casts the
 * value to EnterSmsModule.EnterSmsSubComponent.Factory, so a wrongly bound type fails with
 * ClassCastException on get().
 */
package com.torletor.platform.auth.di.sms;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnterSmsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public EnterSmsModule_ProvidesSubComponentFactoryFactory(
      EnterSmsModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (EnterSmsModule.EnterSmsSubComponent.Factory) factoryProvider.get();
  }
}

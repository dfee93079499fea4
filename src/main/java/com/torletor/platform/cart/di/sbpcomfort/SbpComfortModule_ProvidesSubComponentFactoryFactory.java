/*
 * Supplies, as a Dagger Factory, whatever the held DaggerCartComponent$CartComponentImpl$19
 * returns, passing each get call straight to it.
 */
package com.torletor.platform.cart.di.sbpcomfort;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$19;

import dagger.internal.Factory;

public final class SbpComfortModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$19 factoryProvider;

  /**
   * The module argument is accepted but not stored.
   */
  public SbpComfortModule_ProvidesSubComponentFactoryFactory(SbpComfortModule module,
      DaggerCartComponent$CartComponentImpl$19 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

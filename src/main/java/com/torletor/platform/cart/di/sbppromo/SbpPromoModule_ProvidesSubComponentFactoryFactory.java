/*
 * Supplies, as a Dagger Factory, whatever the held DaggerCartComponent$CartComponentImpl$20
 * returns, passing each get call to it.
 */
package com.torletor.platform.cart.di.sbppromo;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$20;

import dagger.internal.Factory;

public final class SbpPromoModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$20 factoryProvider;

  /**
   * The module argument is accepted but not stored.
   */
  public SbpPromoModule_ProvidesSubComponentFactoryFactory(SbpPromoModule module,
      DaggerCartComponent$CartComponentImpl$20 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

/*
 * Supplies, as a Dagger Factory, whatever the held DaggerCartComponent$CartComponentImpl$15
 * returns, passing each get call straight to it.
 */
package com.torletor.platform.cart.di.sbpbankselector;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$15;

import dagger.internal.Factory;

public final class SbpBankSelectorModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$15 factoryProvider;

  /**
   * The module argument is accepted but not stored; only the provider is kept and used.
   */
  public SbpBankSelectorModule_ProvidesSubComponentFactoryFactory(SbpBankSelectorModule module,
      DaggerCartComponent$CartComponentImpl$15 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

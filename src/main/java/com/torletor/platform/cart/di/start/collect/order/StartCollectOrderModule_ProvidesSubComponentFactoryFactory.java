/*
 * Supplies, as a Dagger Factory, whatever the held DaggerCartComponent$CartComponentImpl$11
 * returns, passing each get call straight to it.
 */
package com.torletor.platform.cart.di.start.collect.order;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$11;

import dagger.internal.Factory;

public final class StartCollectOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$11 factoryProvider;

  /**
   * The module argument is accepted but not stored.
   */
  public StartCollectOrderModule_ProvidesSubComponentFactoryFactory(
      StartCollectOrderModule module,
      DaggerCartComponent$CartComponentImpl$11 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

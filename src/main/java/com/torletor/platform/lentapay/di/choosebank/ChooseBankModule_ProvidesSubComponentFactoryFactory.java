/*
 * Hands out the choose-bank subcomponent factory by delegating to the held factoryProvider and
 * casting its result to DaggerLentaPayComponent$ChooseBankSubComponentFactory, holding no other
 * state.
 */
package com.torletor.platform.lentapay.di.choosebank;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$ChooseBankSubComponentFactory;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$9;

import dagger.internal.Factory;

public final class ChooseBankModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl$9 factoryProvider;

  public ChooseBankModule_ProvidesSubComponentFactoryFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl$9 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if factoryProvider yields an object of any other type.
    return (DaggerLentaPayComponent$ChooseBankSubComponentFactory) factoryProvider.get();
  }
}

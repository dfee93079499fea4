/*
 * Hands out the choose-bank dialog subcomponent factory by delegating to the held factoryProvider
 * and casting its result to DaggerLentaPayComponent$ChooseBankDialogSubComponentFactory, keeping
 * no other state.
 */
package com.torletor.platform.lentapay.di.choosebank.dialog;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$ChooseBankDialogSubComponentFactory;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$10;

import dagger.internal.Factory;

public final class ChooseBankDialogModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl$10 factoryProvider;

  public ChooseBankDialogModule_ProvidesSubComponentFactoryFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl$10 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if factoryProvider yields an object of any other type.
    return (DaggerLentaPayComponent$ChooseBankDialogSubComponentFactory) factoryProvider.get();
  }
}

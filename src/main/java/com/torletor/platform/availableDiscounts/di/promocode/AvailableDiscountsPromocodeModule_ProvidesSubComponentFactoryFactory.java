/*
 * Gives Dagger the promocode subcomponent factory by returning what the held
 * DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2 supplies.
 */
package com.torletor.platform.availableDiscounts.di.promocode;

import com.torletor.platform.availableDiscounts.di.DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2;

import dagger.internal.Factory;

public final class AvailableDiscountsPromocodeModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2 factoryProvider;

  public AvailableDiscountsPromocodeModule_ProvidesSubComponentFactoryFactory(
      AvailableDiscountsPromocodeModule module,
      DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast fixes the declared type, so a mismatched object from factoryProvider would throw
    // ClassCastException here and not in the caller.
    return (AvailableDiscountsPromocodeModule.AvailableDiscountsSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Returns the delivery price info subcomponent factory by asking the held cart component provider
 * on each get() call and casting its result to the subcomponent Factory type.
 */
package com.torletor.platform.cart.di.deliverypriceinfo;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$16;

import dagger.internal.Factory;

public final class DeliveryPriceInfoBottomSheetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$16 factoryProvider;

  public DeliveryPriceInfoBottomSheetModule_ProvidesSubComponentFactoryFactory(
      final DeliveryPriceInfoBottomSheetModule module,
      final DaggerCartComponent$CartComponentImpl$16 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields any other type.
    return (DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetSubComponent.Factory) factoryProvider.get();
  }
}

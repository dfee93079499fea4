/*
 * Exposes the delivery-interval subcomponent factory by delegating to the held factoryProvider and
 * casting its result to DeliveryIntervalSubComponent.Factory; a result of another type throws
 * ClassCastException at the cast.
 */
package com.torletor.platform.cart.di.deliveryinterval;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$3;

import dagger.internal.Factory;

public final class DeliveryIntervalModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$3 factoryProvider;

  public DeliveryIntervalModule_ProvidesSubComponentFactoryFactory(
      DeliveryIntervalModule module,
      DaggerCartComponent$CartComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DeliveryIntervalModule.DeliveryIntervalSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Exposes the checkout subcomponent factory by delegating to the held factoryProvider and casting
 * its result to CheckoutSubComponent.Factory, which throws ClassCastException if the delegate
 * returns another type.
 */
package com.torletor.platform.cart.di.checkout;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$2;

import dagger.internal.Factory;

public final class CheckoutModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$2 factoryProvider;

  public CheckoutModule_ProvidesSubComponentFactoryFactory(CheckoutModule module,
      DaggerCartComponent$CartComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (CheckoutModule.CheckoutSubComponent.Factory) factoryProvider.get();
  }
}

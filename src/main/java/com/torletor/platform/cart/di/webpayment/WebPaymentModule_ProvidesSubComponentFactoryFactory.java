/*
 * Supplies the web payment subcomponent factory by delegating to the stored component-side
 * provider and casting its result.
 */
package com.torletor.platform.cart.di.webpayment;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$5;

import dagger.internal.Factory;

public final class WebPaymentModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$5 factoryProvider;

  public WebPaymentModule_ProvidesSubComponentFactoryFactory(WebPaymentModule module,
      DaggerCartComponent$CartComponentImpl$5 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the delegate returns another type.
    return (WebPaymentModule.WebPaymentSubComponent.Factory) factoryProvider.get();
  }
}

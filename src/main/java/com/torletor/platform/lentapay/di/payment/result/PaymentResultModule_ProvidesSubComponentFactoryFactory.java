/*
 * Supplies the payment-result subcomponent factory by calling the component's own provider and
 * casting to DaggerLentaPayComponent$PaymentResultSubComponentFactory. Any other returned type
 * causes ClassCastException on get().
 */
package com.torletor.platform.lentapay.di.payment.result;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$7;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$PaymentResultSubComponentFactory;

import dagger.internal.Factory;

public final class PaymentResultModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl$7 factoryProvider;

  public PaymentResultModule_ProvidesSubComponentFactoryFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl$7 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerLentaPayComponent$PaymentResultSubComponentFactory) factoryProvider.get();
  }
}

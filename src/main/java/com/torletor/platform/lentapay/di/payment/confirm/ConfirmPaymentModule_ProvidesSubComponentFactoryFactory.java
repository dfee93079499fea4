/*
 * Supplies the confirm-payment subcomponent factory by delegating to the component's own provider
 * and casting its result to DaggerLentaPayComponent$ConfirmPaymentSubComponentFactory. The cast
 * throws ClassCastException if that provider returns any other type.
 */
package com.torletor.platform.lentapay.di.payment.confirm;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$ConfirmPaymentSubComponentFactory;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$6;

import dagger.internal.Factory;

public final class ConfirmPaymentModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl$6 factoryProvider;

  public ConfirmPaymentModule_ProvidesSubComponentFactoryFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl$6 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerLentaPayComponent$ConfirmPaymentSubComponentFactory) factoryProvider.get();
  }
}

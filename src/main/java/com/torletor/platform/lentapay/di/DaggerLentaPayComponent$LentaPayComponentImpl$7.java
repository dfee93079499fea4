/*
 * Defers creation of the payment-result subcomponent factory. Each get() builds a new one tied to
 * the stored component, and the parent caches the first behind DoubleCheck.
 */
package com.torletor.platform.lentapay.di;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayComponentImpl$7 implements Provider {
  public final DaggerLentaPayComponent$LentaPayComponentImpl component;

  public DaggerLentaPayComponent$LentaPayComponentImpl$7(final DaggerLentaPayComponent$LentaPayComponentImpl impl) {
    component = impl;
  }

  @Override
  public final Object get() {
    return new DaggerLentaPayComponent$PaymentResultSubComponentFactory(component.lentaPayComponentImpl);
  }
}

/*
 * Defers creation of the payment-types subcomponent factory. Each get() returns a new factory
 * bound to the component given to the constructor, and the parent caches the result behind
 * DoubleCheck.
 */
package com.torletor.platform.lentapay.di;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayComponentImpl$1 implements Provider {
  public final DaggerLentaPayComponent$LentaPayComponentImpl component;

  public DaggerLentaPayComponent$LentaPayComponentImpl$1(final DaggerLentaPayComponent$LentaPayComponentImpl impl) {
    component = impl;
  }

  @Override
  public final Object get() {
    return new DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentFactory(component.lentaPayComponentImpl);
  }
}

/*
 * Creates a new WebPaymentSubComponentFactory on each get(), passing the cartComponentImpl field
 * of the stored CartComponentImpl; no result is cached.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$5 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$5(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$WebPaymentSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * get() creates and returns a new CheckoutSubComponentFactory on every call, passing along the
 * cartComponentImpl field of the held component.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$2 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$2(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$CheckoutSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * get() builds a fresh EditAddressCheckoutSubComponentFactory every time from the held component's
 * cartComponentImpl field, so repeated calls return distinct factories.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$4 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$4(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$EditAddressCheckoutSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * Each call to get() yields a new DeliveryIntervalSubComponentFactory, built from the
 * cartComponentImpl field of the component passed to the constructor.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$3 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$3(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$DeliveryIntervalSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * Each get() builds a fresh SbpComfortSubComponentFactory from the stored component's
 * cartComponentImpl field, with no instance kept between calls.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$19 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$19(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$SbpComfortSubComponentFactory(component.cartComponentImpl);
  }
}

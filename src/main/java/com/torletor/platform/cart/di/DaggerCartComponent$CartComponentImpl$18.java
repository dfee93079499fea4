/*
 * Provider producing a new FindPickupLocationSubComponentFactory per get() call, created from the
 * cartComponentImpl field of the held CartComponentImpl instance.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$18 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$18(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$FindPickupLocationSubComponentFactory(component.cartComponentImpl);
  }
}

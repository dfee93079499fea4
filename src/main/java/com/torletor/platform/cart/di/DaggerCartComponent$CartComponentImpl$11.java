/*
 * Supplies a new StartCollectOrderSubComponentFactory per get(), built from the cartComponentImpl
 * field of the CartComponentImpl given to the constructor.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$11 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$11(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$StartCollectOrderSubComponentFactory(component.cartComponentImpl);
  }
}

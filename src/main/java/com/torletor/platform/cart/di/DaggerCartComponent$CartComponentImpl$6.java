/*
 * Provider returning a fresh CanNotDeleteSubComponentFactory per get() call, constructed from the
 * cartComponentImpl field of the held component.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$6 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$6(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$CanNotDeleteSubComponentFactory(component.cartComponentImpl);
  }
}

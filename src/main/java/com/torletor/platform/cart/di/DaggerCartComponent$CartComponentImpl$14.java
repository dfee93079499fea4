/*
 * Provider that creates an OrderCancelSubComponentFactory anew on each get(), wired to the stored
 * component's cartComponentImpl field, with no caching.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$14 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$14(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$OrderCancelSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * get() creates a distinct WantToEditOrderSubComponentFactory on each call, built from the
 * cartComponentImpl field of the component held since construction.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$8 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$8(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$WantToEditOrderSubComponentFactory(component.cartComponentImpl);
  }
}

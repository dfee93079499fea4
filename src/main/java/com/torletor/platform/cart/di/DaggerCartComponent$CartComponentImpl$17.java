/*
 * get() returns a new OrderChecklistSubComponentFactory each time, constructed from the stored
 * component's cartComponentImpl field, so callers never share one factory.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$17 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$17(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$OrderChecklistSubComponentFactory(component.cartComponentImpl);
  }
}

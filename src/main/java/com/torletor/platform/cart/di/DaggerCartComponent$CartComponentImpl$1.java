/*
 * Provider whose get() returns a new CartFinishSubComponentFactory on every call. The factory is
 * built from the held component's cartComponentImpl field, and nothing is cached here.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$1 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$1(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$CartFinishSubComponentFactory(component.cartComponentImpl);
  }
}

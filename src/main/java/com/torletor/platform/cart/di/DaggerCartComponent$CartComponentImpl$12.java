/*
 * get() builds and returns a new RepeatPaymentSubComponentFactory from the held component's
 * cartComponentImpl on every call; nothing is cached.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$12 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$12(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$RepeatPaymentSubComponentFactory(component.cartComponentImpl);
  }
}

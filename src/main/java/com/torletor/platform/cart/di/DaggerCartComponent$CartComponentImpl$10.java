/*
 * Each get() call creates a fresh CanNotEditAgainSubComponentFactory from the stored component's
 * cartComponentImpl field, keeping no instance between calls.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$10 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$10(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$CanNotEditAgainSubComponentFactory(component.cartComponentImpl);
  }
}

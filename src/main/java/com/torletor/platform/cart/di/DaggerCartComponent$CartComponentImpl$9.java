/*
 * Hands back a new CanNotChangeSubComponentFactory from each get(), constructed with the
 * cartComponentImpl field of the stored CartComponentImpl.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$9 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$9(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$CanNotChangeSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * Every get() call produces a new GoodsToOrderSubComponentFactory wired to the stored component's
 * cartComponentImpl field, with nothing cached between calls.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$7 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$7(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$GoodsToOrderSubComponentFactory(component.cartComponentImpl);
  }
}

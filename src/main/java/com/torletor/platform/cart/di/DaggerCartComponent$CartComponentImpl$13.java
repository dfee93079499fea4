/*
 * Returns a brand-new OrderGoodsSubComponentFactory from each get(), passing it the
 * cartComponentImpl field of the component held since construction.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$13 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$13(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$OrderGoodsSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * Returns a newly built SbpPromoSubComponentFactory from each get(), wired with the
 * cartComponentImpl field of the component stored at construction.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$20 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$20(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$SbpPromoSubComponentFactory(component.cartComponentImpl);
  }
}

/*
 * Hands out a fresh DeliveryPriceInfoBottomSheetSubComponentFactory on each get(), built from the
 * cartComponentImpl field of the component passed in at construction.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$16 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$16(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$DeliveryPriceInfoBottomSheetSubComponentFactory(component.cartComponentImpl);
  }
}

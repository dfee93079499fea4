/*
 * Provider that constructs a separate YandexPayPromoSubComponentFactory on every get(), taking the
 * cartComponentImpl field from the CartComponentImpl it holds.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$21 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$21(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$YandexPayPromoSubComponentFactory(component.cartComponentImpl);
  }
}

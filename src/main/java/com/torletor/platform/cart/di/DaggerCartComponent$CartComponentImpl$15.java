/*
 * Every get() constructs a separate SbpBankSelectorSubComponentFactory from the held
 * CartComponentImpl's cartComponentImpl field; repeated calls return distinct instances.
 */
package com.torletor.platform.cart.di;

import dagger.internal.Provider;

public final class DaggerCartComponent$CartComponentImpl$15 implements Provider {
  public final DaggerCartComponent$CartComponentImpl component;

  public DaggerCartComponent$CartComponentImpl$15(DaggerCartComponent$CartComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new DaggerCartComponent$SbpBankSelectorSubComponentFactory(component.cartComponentImpl);
  }
}

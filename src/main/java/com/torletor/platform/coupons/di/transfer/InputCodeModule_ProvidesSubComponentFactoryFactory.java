/*
 * Returns the input-code subcomponent factory by delegating each get() to the wrapped provider and
 * casting the result to the factory type. A result of any other type would throw
 * ClassCastException.
 */
package com.torletor.platform.coupons.di.transfer;

import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl$4;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$InputCodeSubComponentFactory;

import dagger.internal.Factory;

public final class InputCodeModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCouponsComponent$CouponsComponentImpl$4 factoryProvider;

  public InputCodeModule_ProvidesSubComponentFactoryFactory(
      DaggerCouponsComponent$CouponsComponentImpl$4 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerCouponsComponent$InputCodeSubComponentFactory) factoryProvider.get();
  }
}

/*
 * Supplies the full-screen coupons subcomponent factory by delegating each get() to the wrapped
 * provider and casting the result. If that provider returned another type, the cast would throw
 * ClassCastException when the binding is injected.
 */
package com.torletor.platform.coupons.di.fullscreencoupons;

import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl$2;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$FullScreenCouponsSubComponentFactory;

import dagger.internal.Factory;

public final class FullScreenCouponsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCouponsComponent$CouponsComponentImpl$2 factoryProvider;

  public FullScreenCouponsModule_ProvidesSubComponentFactoryFactory(
      DaggerCouponsComponent$CouponsComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerCouponsComponent$FullScreenCouponsSubComponentFactory) factoryProvider.get();
  }
}

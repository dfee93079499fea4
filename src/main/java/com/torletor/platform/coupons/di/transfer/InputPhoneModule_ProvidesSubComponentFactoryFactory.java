/*
 * Returns the input-phone subcomponent factory by delegating each get() to the wrapped provider
 * and casting the result to the factory type. A result of any other type would throw
 * ClassCastException.
 */
package com.torletor.platform.coupons.di.transfer;

import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl$3;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$InputPhoneSubComponentFactory;

import dagger.internal.Factory;

public final class InputPhoneModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCouponsComponent$CouponsComponentImpl$3 factoryProvider;

  public InputPhoneModule_ProvidesSubComponentFactoryFactory(
      DaggerCouponsComponent$CouponsComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerCouponsComponent$InputPhoneSubComponentFactory) factoryProvider.get();
  }
}

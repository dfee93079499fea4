package com.torletor.platform.cart.di.repeatpayment;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$12;

import dagger.internal.Factory;

public final class RepeatPaymentModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$12 factoryProvider;

  public RepeatPaymentModule_ProvidesSubComponentFactoryFactory(RepeatPaymentModule module,
      DaggerCartComponent$CartComponentImpl$12 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    return (RepeatPaymentModule.RepeatPaymentSubComponent.Factory) factoryProvider.get();
  }
}

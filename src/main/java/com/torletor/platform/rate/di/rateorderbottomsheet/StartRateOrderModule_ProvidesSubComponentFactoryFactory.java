package com.torletor.platform.rate.di.rateorderbottomsheet;

import com.torletor.platform.rate.di.DaggerRateComponent$RateComponentImpl$1;
import com.torletor.platform.rate.di.DaggerRateComponent$StartRateOrderSubComponentFactory;

import dagger.internal.Factory;

public final class StartRateOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerRateComponent$RateComponentImpl$1 factoryProvider;

  public StartRateOrderModule_ProvidesSubComponentFactoryFactory(
      DaggerRateComponent$RateComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    return (DaggerRateComponent$StartRateOrderSubComponentFactory) factoryProvider.get();
  }
}

package com.torletor.platform.rate.di.rateorder;

import com.torletor.platform.rate.di.DaggerRateComponent$RateComponentImpl$3;
import com.torletor.platform.rate.di.DaggerRateComponent$RateOrderSubComponentFactory;

import dagger.internal.Factory;

public final class RateOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerRateComponent$RateComponentImpl$3 factoryProvider;

  public RateOrderModule_ProvidesSubComponentFactoryFactory(
      DaggerRateComponent$RateComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    return (DaggerRateComponent$RateOrderSubComponentFactory) factoryProvider.get();
  }
}

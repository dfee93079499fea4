/*
 * Resolves the success-rate-order subcomponent factory by delegating to the stored provider's
 * get() and casting the result.
 */
package com.torletor.platform.rate.di.sucessrateorder;

import com.torletor.platform.rate.di.DaggerRateComponent$RateComponentImpl$2;
import com.torletor.platform.rate.di.DaggerRateComponent$SuccessRateOrderSubComponentFactory;

import dagger.internal.Factory;

public final class SuccessRateOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerRateComponent$RateComponentImpl$2 factoryProvider;

  public SuccessRateOrderModule_ProvidesSubComponentFactoryFactory(
      DaggerRateComponent$RateComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // The cast fails with ClassCastException if the provider returns any other type.
    return (DaggerRateComponent$SuccessRateOrderSubComponentFactory) factoryProvider.get();
  }
}

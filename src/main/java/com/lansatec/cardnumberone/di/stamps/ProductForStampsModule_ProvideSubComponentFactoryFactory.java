/*
 * Supplies the stamps subcomponent factory to Dagger by delegating get() to the held object,
 * returning whatever that object yields on each call without adding any logic.
 */
package com.lansatec.cardnumberone.di.stamps;

import com.lansatec.cardnumberone.di.DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2;

import dagger.internal.Factory;

public final class ProductForStampsModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2 factoryProvider;

  public ProductForStampsModule_ProvideSubComponentFactoryFactory(
      DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}

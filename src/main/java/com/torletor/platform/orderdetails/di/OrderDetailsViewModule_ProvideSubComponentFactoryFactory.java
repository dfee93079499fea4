/*
 * Dagger factory that supplies the order-details subcomponent factory by asking the stored
 * provider each time get is called and casting what it returns.
 */
package com.torletor.platform.orderdetails.di;

import com.huawei.wisesecurity.kfs.util.StringUtil;

import dagger.internal.Factory;

public final class OrderDetailsViewModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1 factoryProvider;

  public OrderDetailsViewModule_ProvideSubComponentFactoryFactory(StringUtil util,
      DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Every call delegates to the provider, so that provider decides whether a new or shared
    // instance comes back; if it returns another type, the cast throws ClassCastException at run
    // time.
    return (DaggerOrderDetailsComponent$OrderDetailsSubComponentFactory) factoryProvider.get();
  }
}

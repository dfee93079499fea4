/*
 * Exposes the select-on-map subcomponent factory: get() asks the stored
 * DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$5 for its value and casts it to
 * SelectOnMapModule.SelectOnMapSubComponent.Factory, failing with a ClassCastException on any
 * other type.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$5;

import dagger.internal.Factory;

public final class SelectOnMapModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$5 factoryProvider;

  public SelectOnMapModule_ProvidesSubComponentFactoryFactory(SelectOnMapModule module,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$5 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (SelectOnMapModule.SelectOnMapSubComponent.Factory) factoryProvider.get();
  }
}

/*
 * Supplies the my-addresses subcomponent factory by delegating each get() call to the generated
 * component's provider.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4;

import dagger.internal.Factory;

public final class MyAddressesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4 factoryProvider;

  public MyAddressesModule_ProvidesSubComponentFactoryFactory(
      MyAddressesModule module, DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The call returns whatever the provider yields, with no caching here.
    return factoryProvider.get();
  }
}

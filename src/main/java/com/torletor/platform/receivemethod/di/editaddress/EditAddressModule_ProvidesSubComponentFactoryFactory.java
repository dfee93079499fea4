/*
 * Exposes the edit-address subcomponent factory: get() asks the stored
 * DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3 for its value and casts it to
 * EditAddressModule.EditAddressSubComponent.Factory, failing with a ClassCastException on any
 * other type.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3;

import dagger.internal.Factory;

public final class EditAddressModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3 factoryProvider;

  public EditAddressModule_ProvidesSubComponentFactoryFactory(EditAddressModule module,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (EditAddressModule.EditAddressSubComponent.Factory) factoryProvider.get();
  }
}

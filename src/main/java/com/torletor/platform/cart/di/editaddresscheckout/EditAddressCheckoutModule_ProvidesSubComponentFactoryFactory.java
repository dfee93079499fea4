/*
 * Supplies the edit-address checkout subcomponent factory by delegating to a component-internal
 * provider and casting its result.
 */
package com.torletor.platform.cart.di.editaddresscheckout;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$4;

import dagger.internal.Factory;

public final class EditAddressCheckoutModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$4 factoryProvider;

  public EditAddressCheckoutModule_ProvidesSubComponentFactoryFactory(EditAddressCheckoutModule module,
      DaggerCartComponent$CartComponentImpl$4 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // A result of any other type fails this cast with a ClassCastException.
    return (EditAddressCheckoutModule.EditAddressCheckoutSubComponent.Factory) factoryProvider.get();
  }
}

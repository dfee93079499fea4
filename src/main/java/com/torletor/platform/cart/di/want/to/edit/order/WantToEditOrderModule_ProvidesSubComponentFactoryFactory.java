/*
 * Supplies the want-to-edit-order subcomponent factory by delegating to the stored component-side
 * provider object.
 */
package com.torletor.platform.cart.di.want.to.edit.order;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$8;

import dagger.internal.Factory;

public final class WantToEditOrderModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$8 factoryProvider;

  public WantToEditOrderModule_ProvidesSubComponentFactoryFactory(
      WantToEditOrderModule module,
      DaggerCartComponent$CartComponentImpl$8 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The delegate's result is cast to the subcomponent Factory type, so any other type fails here
    // with ClassCastException.
    return (WantToEditOrderModule.WantToEditOrderSubComponent.Factory) factoryProvider.get();
  }
}

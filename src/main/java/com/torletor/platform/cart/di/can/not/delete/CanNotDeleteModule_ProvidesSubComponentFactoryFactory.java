/*
 * Exposes the CanNotDelete subcomponent factory held by the parent component as a Dagger binding.
 * On every get call it casts what factoryProvider returns to the subcomponent's Factory type.
 */
package com.torletor.platform.cart.di.can.not.delete;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$6;

import dagger.internal.Factory;

public final class CanNotDeleteModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$6 factoryProvider;

  public CanNotDeleteModule_ProvidesSubComponentFactoryFactory(CanNotDeleteModule canNotDeleteModule,
      DaggerCartComponent$CartComponentImpl$6 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // If factoryProvider returns an object of another type, this cast throws ClassCastException.
    return (CanNotDeleteModule.CanNotDeleteSubComponent.Factory) factoryProvider.get();
  }
}

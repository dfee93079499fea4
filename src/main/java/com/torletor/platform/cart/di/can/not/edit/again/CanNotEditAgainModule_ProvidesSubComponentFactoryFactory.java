/*
 * Exposes the CanNotEditAgain subcomponent factory held by the parent component as a Dagger
 * binding. On every get call it casts what factoryProvider returns to the subcomponent's Factory
 * type.
 */
package com.torletor.platform.cart.di.can.not.edit.again;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$10;

import dagger.internal.Factory;

public final class CanNotEditAgainModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$10 factoryProvider;

  public CanNotEditAgainModule_ProvidesSubComponentFactoryFactory(
      CanNotEditAgainModule canNotEditAgainModule,
      DaggerCartComponent$CartComponentImpl$10 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // If factoryProvider returns an object of another type, this cast throws ClassCastException.
    return (CanNotEditAgainModule.CanNotEditAgainSubComponent.Factory) factoryProvider.get();
  }
}

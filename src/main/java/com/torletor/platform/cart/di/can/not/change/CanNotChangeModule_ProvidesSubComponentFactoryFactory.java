/*
 * Exposes the CanNotChange subcomponent factory held by the parent component as a Dagger binding.
 * On every get call it casts what factoryProvider returns to the subcomponent's Factory type.
 */
package com.torletor.platform.cart.di.can.not.change;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$9;

import dagger.internal.Factory;

public final class CanNotChangeModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl$9 factoryProvider;

  public CanNotChangeModule_ProvidesSubComponentFactoryFactory(CanNotChangeModule canNotChangeModule,
      DaggerCartComponent$CartComponentImpl$9 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // If factoryProvider returns an object of another type, this cast throws ClassCastException.
    return (CanNotChangeModule.CanNotChangeSubComponent.Factory) factoryProvider.get();
  }
}

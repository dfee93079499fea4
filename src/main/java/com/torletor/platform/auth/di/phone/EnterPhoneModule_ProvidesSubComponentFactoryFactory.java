/*
 * Supplies an EnterPhoneSubComponent.Factory by resolving the wrapped provider on each get() call
 * and casting its result to that type, so a value of the wrong type fails there with a
 * ClassCastException.
 */
package com.torletor.platform.auth.di.phone;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnterPhoneModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public EnterPhoneModule_ProvidesSubComponentFactoryFactory(EnterPhoneModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (EnterPhoneModule.EnterPhoneSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.auth.di.phone;

import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl$1;

import dagger.internal.Factory;

public final class EnterPhoneModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerAuthComponent$AuthComponentImpl$1 factoryProvider;

  public EnterPhoneModule_ProvidesSubComponentFactoryFactory(EnterPhoneModule module,
      DaggerAuthComponent$AuthComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the provider returns anything other than an
    // EnterPhoneSubComponent.Factory.
    return (EnterPhoneModule.EnterPhoneSubComponent.Factory) factoryProvider.get();
  }
}

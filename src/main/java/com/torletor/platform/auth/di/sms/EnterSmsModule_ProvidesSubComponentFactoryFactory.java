package com.torletor.platform.auth.di.sms;

import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl$2;

import dagger.internal.Factory;

public final class EnterSmsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerAuthComponent$AuthComponentImpl$2 factoryProvider;

  public EnterSmsModule_ProvidesSubComponentFactoryFactory(
      EnterSmsModule module,
      DaggerAuthComponent$AuthComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast happens here, so a provider yielding anything other than
    // EnterSmsSubComponent.Factory fails at this call with ClassCastException.
    return (EnterSmsModule.EnterSmsSubComponent.Factory) factoryProvider.get();
  }
}

package com.torletor.platform.auth.di.agreements;

import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl$5;

import dagger.internal.Factory;

/**
 * Exposes the agreements subcomponent factory held by the parent auth component.
 */
public final class AgreementsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerAuthComponent$AuthComponentImpl$5 factoryProvider;

  public AgreementsModule_ProvidesSubComponentFactoryFactory(AgreementsModule module,
      DaggerAuthComponent$AuthComponentImpl$5 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // If the provided value is not an AgreementsSubComponent.Factory, this cast throws
    // ClassCastException.
    return (AgreementsModule.AgreementsSubComponent.Factory) factoryProvider.get();
  }
}

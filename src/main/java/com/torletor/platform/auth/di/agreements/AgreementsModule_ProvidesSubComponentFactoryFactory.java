/*
 * Dagger factory that hands out the agreements subcomponent factory obtained from an untyped
 * provider.
 */
package com.torletor.platform.auth.di.agreements;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AgreementsModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public AgreementsModule_ProvidesSubComponentFactoryFactory(AgreementsModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast checks at runtime that the provided object is an AgreementsSubComponent.Factory and
    // throws ClassCastException otherwise.
    return (AgreementsModule.AgreementsSubComponent.Factory) factoryProvider.get();
  }
}

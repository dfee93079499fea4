/*
 * Exposes the max-age verification error subcomponent factory as a Dagger Factory by delegating to
 * a wrapped provider.
 */
package com.torletor.platform.profile.di.maxAgeVerifyError;

import com.torletor.platform.profile.di.DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaxAgeVerifyErrorModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory> {
  public final Provider<DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory> factoryProvider;

  public MaxAgeVerifyErrorModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$MaxAgeVerifyErrorSubComponentFactory get() {
    // Nothing is cached here, so each call returns the wrapped provider's current result.
    return factoryProvider.get();
  }
}

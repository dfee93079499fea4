/*
 * Exposes the NPS subcomponent factory as a Dagger Factory by delegating to a wrapped provider.
 */
package com.torletor.platform.profile.di.nps;

import com.torletor.platform.profile.di.DaggerProfileComponent$NpsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NpsModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$NpsSubComponentFactory> {
  public final Provider<DaggerProfileComponent$NpsSubComponentFactory> factoryProvider;

  public NpsModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerProfileComponent$NpsSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$NpsSubComponentFactory get() {
    // Nothing is cached here, so each call returns what the wrapped provider returns.
    return factoryProvider.get();
  }
}

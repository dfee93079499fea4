package com.torletor.platform.rate.app.di;

import com.torletor.platform.rate.app.RateAppApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateAppModule_ProvidesRateAppApiFactory implements Factory<RateAppApi> {
  public final Provider<RateAppDependencies> dependenciesProvider;

  public RateAppModule_ProvidesRateAppApiFactory(Provider<RateAppDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public RateAppApi get() {
    RateAppContainer.INSTANCE.init(dependenciesProvider.get());
    return RateAppContainer.INSTANCE.provide();
  }
}

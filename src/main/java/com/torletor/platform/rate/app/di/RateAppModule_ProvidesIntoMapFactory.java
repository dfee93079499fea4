package com.torletor.platform.rate.app.di;

import com.lansatec.feature.api.Component;

import dagger.internal.Factory;

public final class RateAppModule_ProvidesIntoMapFactory implements Factory<Component> {
  public final RateAppModule_ProvidesRateAppApiFactory apiProvider;

  public RateAppModule_ProvidesIntoMapFactory(RateAppModule_ProvidesRateAppApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Component get() {
    return apiProvider.get();
  }
}

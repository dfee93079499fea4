/*
 * Obtains the RateApi by initializing the shared NotificationsContainer.INSTANCE with the current
 * RateDependencies and then asking it for the API. On every get() call, init runs on the same
 * singleton before provide is called.
 */
package com.torletor.platform.rate.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.rate.RateApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateModule_ProvidesRateApiFactory implements Factory {
  public final Provider<RateDependencies> dependenciesProvider;

  public RateModule_ProvidesRateApiFactory(Provider<RateDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    RateDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = NotificationsContainer.INSTANCE;
    container.init(dependencies);
    return (RateApi) container.provide();
  }
}

/*
 * Delegates get() to the RateModule_ProvidesRateApiFactory it holds and casts the returned Object
 * to RateApi, adding no other logic.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.RateApi;

import dagger.internal.Factory;

public final class RateModule_ProvidesIntoMapFactory implements Factory {
  public final RateModule_ProvidesRateApiFactory apiProvider;

  public RateModule_ProvidesIntoMapFactory(RateModule_ProvidesRateApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    return (RateApi) apiProvider.get();
  }
}

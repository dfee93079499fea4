/*
 * Returns the AdultApi by delegating each get() to a SharedOverlayModule_ProvidesAdultApiFactory,
 * so every call runs that factory's container init and provide again.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.adult.AdultApi;

import dagger.internal.Factory;

public final class SharedOverlayModule_ProvidesIntoMapFactory implements Factory {
  public final SharedOverlayModule_ProvidesAdultApiFactory apiProvider;

  public SharedOverlayModule_ProvidesIntoMapFactory(SharedOverlayModule_ProvidesAdultApiFactory api) {
    this.apiProvider = api;
  }

  @Override
  public Object get() {
    return (AdultApi) apiProvider.get();
  }
}

/*
 * Produces the AdultApi by resolving the current SharedOverlayDependencies, passing them to init
 * on the SharedOverlayContainer singleton, and then returning what provide() yields. Both calls
 * happen on every get(), init always before provide. The cast throws ClassCastException if the
 * container yields something other than an AdultApi.
 */
package com.torletor.platform.sharedoverlays.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.sharedoverlays.adult.AdultApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedOverlayModule_ProvidesAdultApiFactory implements Factory {
  public final Provider<SharedOverlayDependencies> dependenciesProvider;

  public SharedOverlayModule_ProvidesAdultApiFactory(
      Provider<SharedOverlayDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    SharedOverlayDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = SharedOverlayContainer.INSTANCE;
    container.init(dependencies);
    return (AdultApi) container.provide();
  }
}

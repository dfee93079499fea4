/*
 * Produces the start-page API through the singleton StartPageContainer. Each get() first
 * initialises the container with the current dependencies and then asks it for the API.
 */
package com.torletor.platform.startpage.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.startpage.StartPageApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartPageModule_ProvidesStartPageApiFactory implements Factory {
  public final Provider<StartPageDependencies> dependenciesProvider;

  public StartPageModule_ProvidesStartPageApiFactory(StartPageModule module,
      Provider<StartPageDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    StartPageDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = StartPageContainer.INSTANCE;
    // The container is a shared singleton, so every call re-runs init on it with whatever
    // dependencies the provider returns before provide is reached.
    container.init(dependencies);
    return (StartPageApi) container.provide();
  }
}

/*
 * Builds the main feature's API for injection: each get call takes the current MainDependencies
 * from the provider, passes them to the shared MainContainer singleton and returns what that
 * container provides, cast to MainApi.
 */
package com.torletor.platform.main.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.main.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainModule_ProvidesMainApiFactory implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public MainModule_ProvidesMainApiFactory(Provider<MainDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    // Every call feeds its dependencies into this same single instance.
    DoubleCheckContainer container = MainContainer.INSTANCE;
    container.init(dependencies);
    return (MainApi) container.provide();
  }
}

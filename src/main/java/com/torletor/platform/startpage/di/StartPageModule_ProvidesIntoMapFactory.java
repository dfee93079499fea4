/*
 * Exposes the start-page API for a map binding by returning exactly what the API provider yields,
 * with no wrapping or caching of its own.
 */
package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.StartPageApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartPageModule_ProvidesIntoMapFactory implements Factory {
  public final Provider<StartPageApi> apiProvider;

  public StartPageModule_ProvidesIntoMapFactory(StartPageModule module,
      StartPageModule_ProvidesStartPageApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}

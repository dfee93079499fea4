/*
 * Resolves the host dependencies, initialises the CmsHostContainer singleton with them and returns
 * what the container provides, so the container is configured before the API is handed out.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsHostAppModule_ProvidesCmsHostApiFactory implements Factory {
  public final Provider<CmsHostDependencies> dependenciesProvider;

  public CmsHostAppModule_ProvidesCmsHostApiFactory(
      Provider<CmsHostDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsHostDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsHostContainer.INSTANCE;
    // init precedes provide on every get(), repeat calls included.
    container.init(dependencies);
    return container.provide();
  }
}

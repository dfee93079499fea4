/*
 * Produces the search widget's public API from the shared CmsSearchWidgetContainer singleton,
 * which it first initialises with the current widget dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory implements Factory {
  public final Provider<CmsSearchWidgetDependencies> dependenciesProvider;

  public CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory(
      Provider<CmsSearchWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsSearchWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsSearchWidgetContainer.INSTANCE;
    // init runs on every get and always before provide, and it always acts on the one shared
    // container instance. The fetched dependencies are handed over before the API is requested.
    container.init(dependencies);
    return container.provide();
  }
}

/*
 * Supplies the stories widget API through the shared CmsStoriesWidgetContainer.INSTANCE: every
 * get() passes the current dependencies to init and then asks that same container for the API.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory implements Factory {
  public final Provider<CmsStoriesWidgetDependencies> dependenciesProvider;

  public CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory(
      Provider<CmsStoriesWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsStoriesWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsStoriesWidgetContainer.INSTANCE;
    container.init(dependencies);
    // The cast throws ClassCastException if the container provides something other than a
    // CmsStoriesWidgetApi.
    return (CmsStoriesWidgetApi) container.provide();
  }
}

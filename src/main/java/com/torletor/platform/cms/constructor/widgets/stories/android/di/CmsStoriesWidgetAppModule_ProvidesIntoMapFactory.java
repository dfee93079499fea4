/*
 * Returns the stories widget API by delegating every get() to the API factory. Each call therefore
 * reruns that factory's init-then-provide sequence on the shared container and casts the result.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetApi;

import dagger.internal.Factory;

public final class CmsStoriesWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory apiProvider;

  public CmsStoriesWidgetAppModule_ProvidesIntoMapFactory(
      CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CmsStoriesWidgetApi) apiProvider.get();
  }
}

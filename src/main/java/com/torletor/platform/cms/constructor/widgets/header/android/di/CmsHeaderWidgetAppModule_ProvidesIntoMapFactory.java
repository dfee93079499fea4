/*
 * Exposes the header widget API for a map binding by delegating straight to the API factory, so
 * each get repeats that factory's container init and provide steps.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory apiProvider;

  public CmsHeaderWidgetAppModule_ProvidesIntoMapFactory(
      CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Adds no work of its own; the cast only narrows the returned Object.
    return (CmsHeaderWidgetApi) apiProvider.get();
  }
}

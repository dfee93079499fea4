/*
 * Publishes the search widget API, taken from the API factory, as an entry in a multibound map.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import dagger.internal.Factory;

public final class CmsSearchWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory apiProvider;

  public CmsSearchWidgetAppModule_ProvidesIntoMapFactory(CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Calls the API factory directly, so each request runs that factory's container init and
    // provide again.
    return apiProvider.get();
  }
}

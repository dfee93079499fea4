/*
 * Forwards each get call directly to the held API factory, so this binding returns whatever that
 * factory produces, including the container initialisation it runs on every call.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetApi;

import dagger.internal.Factory;

public final class CmsLinksWidgetAppModule_ProvidesIntoMapFactory implements Factory<CmsLinksWidgetApi> {
  public final CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory apiProvider;

  public CmsLinksWidgetAppModule_ProvidesIntoMapFactory(CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CmsLinksWidgetApi get() {
    return apiProvider.get();
  }
}

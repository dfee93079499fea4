/*
 * Contributes the status widget API to a map binding by forwarding to the API factory, so each
 * get() also reruns that factory's container init and provide.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetApi;

import dagger.internal.Factory;

public final class CmsStatusWidgetAppModule_ProvidesIntoMapFactory implements Factory<CmsStatusWidgetApi> {
  public final CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory apiProvider;

  public CmsStatusWidgetAppModule_ProvidesIntoMapFactory(
      CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CmsStatusWidgetApi get() {
    return apiProvider.get();
  }
}

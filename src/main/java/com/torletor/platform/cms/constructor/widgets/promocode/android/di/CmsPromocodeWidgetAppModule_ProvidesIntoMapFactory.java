/*
 * Exposes the promocode widget API by delegating straight to the API factory, so each call also
 * repeats that factory's container initialization.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi;

import dagger.internal.Factory;

public final class CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory implements Factory<CmsPromocodeWidgetApi> {
  public final CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory apiProvider;

  public CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory(
      CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CmsPromocodeWidgetApi get() {
    return apiProvider.get();
  }
}

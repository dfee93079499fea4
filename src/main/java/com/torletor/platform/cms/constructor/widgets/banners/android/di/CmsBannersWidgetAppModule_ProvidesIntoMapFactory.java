/*
 * Exposes the banners widget API for a map entry by delegating to the API factory, so each get()
 * call reruns that factory's container init and provide steps.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetApi;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsBannersWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  // Held as the concrete API factory type rather than a Provider, which ties this entry to that
  // one source.
  public final CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory apiProvider;

  public CmsBannersWidgetAppModule_ProvidesIntoMapFactory(
      CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CmsBannersWidgetApi) apiProvider.get();
  }
}

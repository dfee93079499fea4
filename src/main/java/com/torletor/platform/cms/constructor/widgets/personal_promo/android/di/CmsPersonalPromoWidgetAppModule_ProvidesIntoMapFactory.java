/*
 * Re-exposes the personal promo widget API under a second binding by delegating to the API
 * factory, so every get() reruns that factory's container init and provide steps before the cast.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetApi;

import dagger.internal.Factory;

public final class CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory apiProvider;

  public CmsPersonalPromoWidgetAppModule_ProvidesIntoMapFactory(
      CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CmsPersonalPromoWidgetApi) apiProvider.get();
  }
}

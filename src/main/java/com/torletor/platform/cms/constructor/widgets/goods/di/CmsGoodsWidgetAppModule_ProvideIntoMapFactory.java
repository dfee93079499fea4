/*
 * Forwards get to the goods widget API factory, so each call returns a newly built
 * CmsGoodsWidgetApiImpl and this factory adds nothing of its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

public final class CmsGoodsWidgetAppModule_ProvideIntoMapFactory implements Factory {
  public final CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory apiProvider;

  public CmsGoodsWidgetAppModule_ProvideIntoMapFactory(
      CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}

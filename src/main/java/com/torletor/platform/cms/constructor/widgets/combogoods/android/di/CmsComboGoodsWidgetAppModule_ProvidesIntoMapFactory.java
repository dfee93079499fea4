/*
 * Returns the widget API by calling the API factory's get and casting the result; nothing is
 * cached here, so every call repeats that factory's container init and provide steps.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetApi;

import dagger.internal.Factory;

public final class CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory apiProvider;

  public CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory(
      CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CmsComboGoodsWidgetApi) apiProvider.get();
  }
}

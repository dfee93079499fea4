/*
 * Provider that builds a new sub-component factory on each get, tied to the root component it
 * holds.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import dagger.internal.Provider;

public final class DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl componentImpl;

  public DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1(
      DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public final Object get() {
    // componentImpl.cmsComboGoodsWidgetComponentImpl is the component itself, so every factory
    // made here reads that component's dependencies provider.
    return new DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentFactory(componentImpl.cmsComboGoodsWidgetComponentImpl);
  }
}

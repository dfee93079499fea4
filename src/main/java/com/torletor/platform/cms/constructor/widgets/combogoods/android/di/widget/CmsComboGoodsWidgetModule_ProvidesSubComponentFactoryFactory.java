/*
 * Supplies the widget sub-component factory by calling the wrapped provider and casting its
 * result. That provider makes a new factory each time, so caching comes only from the DoubleCheck
 * wrapper that the root component puts around this class.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsComboGoodsWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1 factoryProvider;

  public CmsComboGoodsWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast matches what the provider's get returns: a new sub-component factory bound to the
    // root component.
    return (DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentFactory) factoryProvider.get();
  }
}

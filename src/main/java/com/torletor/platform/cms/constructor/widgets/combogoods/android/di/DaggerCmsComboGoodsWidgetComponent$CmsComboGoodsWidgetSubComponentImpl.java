/*
 * Holds the per-widget providers that the sub-component factory fills in after construction; the
 * fields are public and mutable, and they stay null until create assigns them.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl {
  public InstanceFactory widgetInstanceIdProvider;

  public Provider<CmsComboGoodsWidgetInteractor> providesInteractorProvider;

  public Provider<CmsComboGoodsWidgetViewModel> provideViewModelProvider;
}

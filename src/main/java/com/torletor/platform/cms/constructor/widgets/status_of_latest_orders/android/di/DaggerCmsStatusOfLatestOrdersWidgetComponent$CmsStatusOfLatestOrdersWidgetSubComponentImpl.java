/*
 * Mutable holder for one widget's providers, filled in by the subcomponent factory's create. The
 * fields stay null until create assigns them, so the holder is usable only once create has
 * returned it.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentImpl {
  public InstanceFactory widgetInstanceIdProvider;

  public Provider<CmsStatusOfLatestOrdersWidgetInteractor> providesInteractorProvider;

  public Provider<CmsStatusOfLatestOrdersWidgetViewModel> provideViewModelProvider;
}

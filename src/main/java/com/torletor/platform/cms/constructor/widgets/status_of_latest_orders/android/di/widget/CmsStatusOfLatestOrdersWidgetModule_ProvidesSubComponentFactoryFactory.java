/*
 * Exposes the widget sub-component factory through a Dagger Factory by delegating to a provider
 * object defined inside DaggerCmsStatusOfLatestOrdersWidgetComponent. get() calls that provider
 * each time and casts the result to the sub-component factory type, so the provider must yield
 * that type.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsStatusOfLatestOrdersWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1 factoryProvider;

  public CmsStatusOfLatestOrdersWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // A provider result of any other type fails here with a ClassCastException.
    return (DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentFactory) factoryProvider.get();
  }
}

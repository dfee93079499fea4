/*
 * Dagger factory that forwards to the latest-orders API factory, so each get repeats that
 * factory's full init-then-provide sequence.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetApi;

import dagger.internal.Factory;

public final class CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory
    implements Factory {
  public final CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory
      apiProvider;

  public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesIntoMapFactory(
      CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory
          apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // The cast is checked here, so a result of another type fails with ClassCastException.
    return (CmsStatusOfLatestOrdersWidgetApi) this.apiProvider.get();
  }
}

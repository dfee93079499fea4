/*
 * Dagger Factory whose get() takes no inputs and returns the same
 * CmsStatusOfLatestOrdersWidgetEntrypoint.INSTANCE on every call.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget;

import dagger.internal.Factory;

public final class CmsStatusOfLatestOrdersWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsStatusOfLatestOrdersWidgetEntrypoint.INSTANCE;
  }

  /**
   * Single shared factory, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final CmsStatusOfLatestOrdersWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsStatusOfLatestOrdersWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}

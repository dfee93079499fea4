/*
 * Dagger factory for the status widget entry point: get always returns the shared
 * CmsStatusWidgetEntrypoint.INSTANCE, and InstanceHolder keeps one factory object for callers to
 * reuse.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di.widget;

import dagger.internal.Factory;

public final class CmsStatusWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsStatusWidgetEntrypoint.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CmsStatusWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsStatusWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}

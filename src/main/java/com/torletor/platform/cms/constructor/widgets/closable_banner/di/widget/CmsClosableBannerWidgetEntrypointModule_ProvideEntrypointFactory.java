/*
 * Dagger factory that returns the shared CmsClosableBannerWidgetEntrypoint.INSTANCE on each get
 * call instead of building a new entrypoint.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget;

import dagger.internal.Factory;

public final class CmsClosableBannerWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsClosableBannerWidgetEntrypoint.INSTANCE;
  }

  /**
   * Holds one shared factory, created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final CmsClosableBannerWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsClosableBannerWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}

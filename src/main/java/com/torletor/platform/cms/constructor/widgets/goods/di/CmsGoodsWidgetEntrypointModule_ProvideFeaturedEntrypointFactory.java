/*
 * Each get call returns the shared FeaturedEntrypoint.INSTANCE, so all callers receive one object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

public final class CmsGoodsWidgetEntrypointModule_ProvideFeaturedEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return FeaturedEntrypoint.INSTANCE;
  }

  /**
   * The single factory instance lives here and is created when the holder class is first
   * initialized.
   */
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvideFeaturedEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvideFeaturedEntrypointFactory();
  }
}

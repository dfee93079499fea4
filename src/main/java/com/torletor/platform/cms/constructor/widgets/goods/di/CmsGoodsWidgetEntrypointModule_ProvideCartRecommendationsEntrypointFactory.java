/*
 * Returns the shared CartRecommendationsEntrypoint.INSTANCE on every call and creates nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

public final class CmsGoodsWidgetEntrypointModule_ProvideCartRecommendationsEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CartRecommendationsEntrypoint.INSTANCE;
  }

  /**
   * Holds one factory instance, created when this holder class is first initialized, so callers
   * can share it.
   */
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvideCartRecommendationsEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvideCartRecommendationsEntrypointFactory();
  }
}

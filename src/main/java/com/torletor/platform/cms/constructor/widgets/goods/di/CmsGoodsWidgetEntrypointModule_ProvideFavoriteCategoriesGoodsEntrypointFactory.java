/*
 * Returns the same FavoriteCategoriesGoodsEntrypoint.INSTANCE on every call and builds no new
 * object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

public final class CmsGoodsWidgetEntrypointModule_ProvideFavoriteCategoriesGoodsEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return FavoriteCategoriesGoodsEntrypoint.INSTANCE;
  }

  /**
   * Keeps a single shared factory, created on the holder class's first initialization rather than
   * by each caller.
   */
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvideFavoriteCategoriesGoodsEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvideFavoriteCategoriesGoodsEntrypointFactory();
  }
}

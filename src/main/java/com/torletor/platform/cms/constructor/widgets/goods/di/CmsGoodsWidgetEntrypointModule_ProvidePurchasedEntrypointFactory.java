/*
 * Every get call returns the one shared PurchasedEntrypoint.INSTANCE instead of a new object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

public final class CmsGoodsWidgetEntrypointModule_ProvidePurchasedEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return PurchasedEntrypoint.INSTANCE;
  }

  /**
   * Stores the one shared factory, which is created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvidePurchasedEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvidePurchasedEntrypointFactory();
  }
}

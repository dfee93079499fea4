/*
 * Returns the CmsComboGoodsWidgetEntrypoint singleton on every get, with no construction or state.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget;

import dagger.internal.Factory;

public final class CmsComboGoodsWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsComboGoodsWidgetEntrypoint.INSTANCE;
  }

  /**
   * Holds one shared instance of this factory, created by JVM class initialisation when INSTANCE
   * is first read.
   */
  public static final class InstanceHolder {
    public static final CmsComboGoodsWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsComboGoodsWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}

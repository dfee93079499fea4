/*
 * Supplies the SelectionGoodsEntrypoint singleton; get takes no dependencies and returns that same
 * INSTANCE each time.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetEntrypointModule_ProvideSelectionGoodsEntrypointFactory implements Factory {
  @Override
  public Object get() {
    return SelectionGoodsEntrypoint.INSTANCE;
  }

  // Holds one reusable factory, which the JVM creates on the first read of INSTANCE.
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetEntrypointModule_ProvideSelectionGoodsEntrypointFactory INSTANCE = new CmsGoodsWidgetEntrypointModule_ProvideSelectionGoodsEntrypointFactory();
  }
}

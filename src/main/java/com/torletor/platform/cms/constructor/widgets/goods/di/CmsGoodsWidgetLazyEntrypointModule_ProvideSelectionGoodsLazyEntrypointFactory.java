/*
 * Builds a lazy goods-widget entrypoint bound to the SelectionGoods entry, with no injected
 * dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLazyEntrypointImpl;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory implements Factory {
  // Unlike the singleton entrypoint factories, this allocates a new wrapper on every call, though
  // the wrapped SelectionGoods.INSTANCE is the same object each time.
  @Override
  public Object get() {
    return new GoodsWidgetLazyEntrypointImpl(GoodsWidgetEntry.SelectionGoods.INSTANCE);
  }

  // One stateless factory instance, created once on first access.
  public static final class InstanceHolder {
    public static final CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory INSTANCE = new CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory();
  }
}

/*
 * Creates SelectionGoodsDataPlugin instances that need a goods repository and a logger. The
 * providers are stored at construction and read only in get, so each call builds a new plugin from
 * freshly requested values. The factory takes the logger provider first, but the plugin takes the
 * repository first.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsDataPlugin;
import com.torletor.platform.goods.GoodsRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory implements Factory<SelectionGoodsDataPlugin> {
  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  // The raw repository provider lands in a typed field under the suppressed unchecked warning, and
  // its element type is checked only at the cast in get.
  public CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory(
      Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SelectionGoodsDataPlugin get() {
    // Repository precedes logger here, the opposite of the constructor's parameter order.
    return new SelectionGoodsDataPlugin(goodsRepositoryProvider.get(), loggerProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory create(Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideSelectionGoodsDataPluginFactory(loggerProvider, goodsRepositoryProvider);
  }
}

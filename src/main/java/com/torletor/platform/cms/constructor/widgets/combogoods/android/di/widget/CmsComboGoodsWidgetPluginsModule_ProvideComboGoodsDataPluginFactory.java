/*
 * Creates the combo-goods data plugin from the goods repository; each get resolves the repository
 * provider and builds a new plugin, with no caching.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetDataPlugin;
import com.torletor.platform.goods.GoodsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory implements Factory {
  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory(
      Provider<GoodsRepository> goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new CmsComboGoodsWidgetDataPlugin(goodsRepositoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; it stores the provider without calling it, so
   * the repository is not resolved until get runs.
   */
  public static CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory create(Provider<GoodsRepository> goodsRepositoryProvider) {
    return new CmsComboGoodsWidgetPluginsModule_ProvideComboGoodsDataPluginFactory(goodsRepositoryProvider);
  }
}

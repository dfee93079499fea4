/*
 * Creates FavoriteCategoriesGoodsDataPlugin instances from a goods repository and a logger. Both
 * providers are kept as fields and resolved only in get, which builds a new plugin per call. The
 * constructor and create take the logger provider first, but the plugin receives the repository
 * first.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsDataPlugin;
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
public final class CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory implements Factory<FavoriteCategoriesGoodsDataPlugin> {
  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  // The raw repository provider is stored into the typed field under the suppressed unchecked
  // warning, so its element type is first checked when get casts the value for the plugin
  // constructor.
  public CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory(
      Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FavoriteCategoriesGoodsDataPlugin get() {
    // Repository goes before logger here, the reverse of this factory's parameter order.
    return new FavoriteCategoriesGoodsDataPlugin(goodsRepositoryProvider.get(), loggerProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory create(Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideFavoriteCategoriesGoodsDataPluginFactory(loggerProvider, goodsRepositoryProvider);
  }
}

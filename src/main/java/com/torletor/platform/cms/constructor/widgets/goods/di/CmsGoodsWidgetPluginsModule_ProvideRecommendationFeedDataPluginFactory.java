/*
 * Creates RecommendationFeedDataPlugin instances from a goods repository and a logger. Both
 * providers are held as fields and resolved only in get, which produces a new plugin each time.
 * The constructor and create accept the logger provider first, while the plugin constructor takes
 * the repository first.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedDataPlugin;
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
public final class CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory implements Factory<RecommendationFeedDataPlugin> {
  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  // The repository provider is raw and goes into a typed field under the suppressed unchecked
  // warning, so its type is verified only when get casts the value.
  public CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory(
      Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecommendationFeedDataPlugin get() {
    // Arguments are swapped relative to the factory's parameters: the repository comes first and
    // the logger second.
    return new RecommendationFeedDataPlugin(goodsRepositoryProvider.get(), loggerProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory create(Provider<LentaLogger> loggerProvider, Provider goodsRepositoryProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideRecommendationFeedDataPluginFactory(loggerProvider, goodsRepositoryProvider);
  }
}

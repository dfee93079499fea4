/*
 * Builds the combo carousel data plugin, backed by a ComboItemsPageLoader over the goods
 * repository read from the provider on each get() call.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetDataPlugin;
import com.torletor.platform.combo.items.ComboItemsPageLoader;
import com.torletor.platform.goods.GoodsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory implements Factory {
  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory(
      Provider<GoodsRepository> goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  @Override
  public final Object get() {
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    // Each call creates a new loader and a new plugin. Only the repository comes from the
    // provider, so any sharing depends on how that provider is scoped.
    return new CmsComboCarouselWidgetDataPlugin(new ComboItemsPageLoader(goodsRepository));
  }

  /**
   * Static entry point that only wraps the constructor and adds no caching or checks.
   */
  public static CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory create(Provider<GoodsRepository> goodsRepositoryProvider) {
    return new CmsComboCarouselWidgetPluginsModule_ProvideComboCarouselDataPluginFactory(goodsRepositoryProvider);
  }
}

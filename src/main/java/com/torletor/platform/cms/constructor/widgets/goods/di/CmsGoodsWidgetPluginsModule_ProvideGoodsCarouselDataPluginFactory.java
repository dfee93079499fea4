/*
 * Creates GoodsCarouselDataPlugin instances from four dependencies: the constructor gateway, the
 * toggles repository, the goods repository and a logger. All four providers are stored untouched
 * and resolved only inside get, which requests the values afresh and builds a new plugin on every
 * call. The factory's parameter order and the plugin's argument order differ, so the mapping
 * between them matters when either side changes.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselDataPlugin;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.toggle.TogglesRepository;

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
public final class CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory implements Factory<GoodsCarouselDataPlugin> {
  public final Provider<CmsConstructorGateway> gatewayProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  // Parameters come in the order logger, gateway, toggles, goods repository. The last three are
  // raw Providers assigned to typed fields, so their element types are checked only when get casts
  // the values.
  public CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory(
      Provider<LentaLogger> loggerProvider, Provider gatewayProvider,
      Provider togglesRepositoryProvider, Provider goodsRepositoryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GoodsCarouselDataPlugin get() {
    // The plugin receives gateway, toggles, goods repository, then logger, so the first create
    // argument (the logger provider) becomes the plugin's last argument.
    return new GoodsCarouselDataPlugin(gatewayProvider.get(), togglesRepositoryProvider.get(), goodsRepositoryProvider.get(), loggerProvider.get());
  }

  // Static counterpart of the constructor that keeps the same argument order, with the logger
  // first.
  public static CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory create(Provider<LentaLogger> loggerProvider, Provider gatewayProvider, Provider togglesRepositoryProvider, Provider goodsRepositoryProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideGoodsCarouselDataPluginFactory(loggerProvider, gatewayProvider, togglesRepositoryProvider, goodsRepositoryProvider);
  }
}

/*
 * Creates CartRecommendationsDataPlugin instances for the dependency graph. The gateway provider
 * is only stored at construction and is resolved later inside get, so building the factory does
 * not yet require a gateway. create is a static shorthand for the constructor.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsDataPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory implements Factory<CartRecommendationsDataPlugin> {
  // Read only in get, so the gateway is looked up when a plugin is built rather than when this
  // factory is.
  public final Provider<CmsConstructorGateway> gatewayProvider;

  public CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory(
      Provider<CmsConstructorGateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  // Each call returns a new plugin; whether plugins share one gateway depends on the provider's
  // scope.
  @Override
  public CartRecommendationsDataPlugin get() {
    return new CartRecommendationsDataPlugin(gatewayProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory create(Provider<CmsConstructorGateway> gatewayProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideCartRecommendationsDataPluginFactory(gatewayProvider);
  }
}

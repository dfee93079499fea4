/*
 * Creates FeaturedGoodsDataPlugin instances that depend only on the constructor gateway. The
 * provider is held until get runs, so each call asks it for a gateway and wraps the result in a
 * fresh plugin; create simply forwards to the constructor.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsDataPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory implements Factory<FeaturedGoodsDataPlugin> {
  // Stays unresolved until get, so constructing the factory needs no gateway.
  public final Provider<CmsConstructorGateway> gatewayProvider;

  public CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory(
      Provider<CmsConstructorGateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  // A new plugin is created on every call; sharing of the gateway depends on the provider.
  @Override
  public FeaturedGoodsDataPlugin get() {
    return new FeaturedGoodsDataPlugin(gatewayProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory create(Provider<CmsConstructorGateway> gatewayProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvideFeaturedCarouselDataPluginFactory(gatewayProvider);
  }
}

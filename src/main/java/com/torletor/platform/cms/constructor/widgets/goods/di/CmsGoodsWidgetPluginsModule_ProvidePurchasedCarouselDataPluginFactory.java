/*
 * Creates PurchasedGoodsDataPlugin instances backed by the constructor gateway. The gateway
 * provider is captured at construction and queried only in get, so every get call yields a new
 * plugin built around whatever gateway the provider returns then.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsDataPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory implements Factory<PurchasedGoodsDataPlugin> {
  // Resolved lazily in get, never in the constructor.
  public final Provider<CmsConstructorGateway> gatewayProvider;

  public CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory(
      Provider<CmsConstructorGateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  // Allocates a new plugin per call, and the provider's scope decides whether the gateway is
  // shared.
  @Override
  public PurchasedGoodsDataPlugin get() {
    return new PurchasedGoodsDataPlugin(gatewayProvider.get());
  }

  public static CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory create(Provider<CmsConstructorGateway> gatewayProvider) {
    return new CmsGoodsWidgetPluginsModule_ProvidePurchasedCarouselDataPluginFactory(gatewayProvider);
  }
}

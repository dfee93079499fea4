/*
 * Builds the forgotten-items repository from the catalog API client, a goods mapper, the cart
 * cache and a logger, reading each provider once per get() call and passing the values to
 * ForgottenItemsRepositoryImpl in that order.
 */
package com.torletor.platform.forgottenitems.di;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.forgottenitems.domain.ForgottenItemsRepositoryImpl;
import com.torletor.platform.goods.android.GoodsMapper;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;

public final class ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory implements Factory {
  public final Provider<CatalogApi> catalogApiProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The catalog API arrives as a concrete factory and the logger as a DelegateFactory, which must
   * have its delegate attached before get() runs; the module argument is not kept.
   */
  public ForgottenItemsRepositoryModule_ProvideForgottenItemsRepositoryFactory(
      ForgottenItemsRepositoryModule module,
      PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogApiProvider,
      Provider goodsMapperProvider, Provider cartCacheProvider,
      DelegateFactory loggerProvider) {
    this.catalogApiProvider = catalogApiProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    CatalogApi catalogApi = catalogApiProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Constructor order is catalog API, mapper, cache, logger; a new repository is returned on
    // every call.
    return new ForgottenItemsRepositoryImpl(catalogApi, goodsMapper, cartCache, logger);
  }
}

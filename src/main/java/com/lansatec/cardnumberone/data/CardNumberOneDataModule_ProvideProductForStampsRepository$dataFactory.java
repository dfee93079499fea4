/*
 * Supplies the repository that loads products for stamps, combining the stamps API client with the
 * logger, the cart cache and the goods mapper. get() fetches all four from their providers and
 * builds a new repository each time, passing them in the same order the fields are declared.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.ProductForStampsRepositoryImpl;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.GoodsMapper;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.StampsApi;

public final class CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory implements Factory {
  public final Provider<StampsApi> stampsApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public CardNumberOneDataModule_ProvideProductForStampsRepository$dataFactory(
      CardNumberOneDataModule_ProvideStampsApi$dataFactory stampsApiProvider,
      DelegateFactory loggerProvider, Provider cartCacheProvider,
      Provider goodsMapperProvider) {
    this.stampsApiProvider = stampsApiProvider;
    this.loggerProvider = loggerProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.goodsMapperProvider = goodsMapperProvider;
  }

  @Override
  public final Object get() {
    // The stamps API factory checks for null, so this value is never null; the other three
    // providers are not checked here.
    StampsApi stampsApi = stampsApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    return new ProductForStampsRepositoryImpl(stampsApi, logger, cartCache, goodsMapper);
  }
}

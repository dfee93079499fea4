/*
 * Assembles a GoodsListingRepository from nine collaborators for the dependency graph. The
 * constructor only stores one provider per collaborator, and nothing is resolved until get runs.
 * Get pulls each provider once, in field order, and passes the results to the repository
 * constructor. Two of the providers arrive as DelegateFactory instances, so their delegates have
 * to be set before get is first called.
 */
package com.torletor.platform.listing.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.CachedGoodsCategoriesRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;

public final class ListingRepositoryModule_ProvideGoodsListingRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<GoodsListingNetInterface> goodsListingNetInterfaceProvider;

  /**
   * Filled from the personal promo network module's CatalogApi factory.
   */
  public final Provider<CatalogApi> catalogApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CachedGoodsCategoriesRepository> cachedGoodsCategoriesRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  /**
   * Most parameters are raw Provider types that are assigned to the typed fields without a check,
   * so a provider yielding the wrong type only shows up as a ClassCastException inside get.
   */
  public ListingRepositoryModule_ProvideGoodsListingRepositoryFactory(ListingRepositoryModule module,
      Provider dispatchersProvider, DelegateFactory netClientConfigProvider,
      Provider goodsListingNetInterfaceProvider,
      PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogApiProvider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider,
      Provider cachedGoodsCategoriesRepositoryProvider,
      Provider cartCacheProvider, Provider goodsMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.goodsListingNetInterfaceProvider = goodsListingNetInterfaceProvider;
    this.catalogApiProvider = catalogApiProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedGoodsCategoriesRepositoryProvider = cachedGoodsCategoriesRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.goodsMapperProvider = goodsMapperProvider;
  }

  @Override
  public Object get() {
    // Each provider is queried once per get call, so whether the collaborators are shared or
    // freshly made depends entirely on those providers.
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    GoodsListingNetInterface goodsListingNetInterface = goodsListingNetInterfaceProvider.get();
    CatalogApi catalogApi = catalogApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CachedGoodsCategoriesRepository cachedGoodsCategoriesRepository = cachedGoodsCategoriesRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    // The argument order here differs from the field order: the cached categories repository is
    // fourth and the CatalogApi fifth. Any change must follow GoodsListingRepository's parameter
    // list, not the fields above.
    return new GoodsListingRepository(dispatchers, netClientConfig, goodsListingNetInterface,
        cachedGoodsCategoriesRepository, catalogApi, logger, togglesRepository, cartCache, goodsMapper);
  }
}

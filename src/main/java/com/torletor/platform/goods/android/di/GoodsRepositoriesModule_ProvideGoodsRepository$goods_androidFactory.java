/*
 * Creates a GoodsRepositoryImpl from eight dependencies and reads every provider again on each
 * get() call. The catalog and goals API providers are typed as concrete factories from other
 * modules. The logger is typed as a DelegateFactory, so this factory can only be wired where those
 * exact classes are available.
 */
package com.torletor.platform.goods.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goals.di.CoreGoalsModule_ProvideGoalsApiFactory;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.repository.GoodsRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;
import org.openapitools.client.apis.GoalsApi;

public final class GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory implements Factory<GoodsRepositoryImpl> {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<CatalogApi> catalogApiProvider;

  public final Provider<GoalsApi> goalsApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Typed as the interface, so any provider of CachedGoodsDetailsCarouselRepository fits, such as
   * the factory that builds CachedGoodsDetailsCarouselRepositoryImpl.
   */
  public final Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  /**
   * The constructor only stores providers and calls none of them, so no dependency is resolved
   * before the first get().
   */
  public GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory(
      GoodsRepositoriesModule module, Provider<AppDispatchers> dispatchersProvider,
      PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogApiProvider,
      CoreGoalsModule_ProvideGoalsApiFactory goalsApiProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider,
      DelegateFactory<LentaLogger> loggerProvider, Provider<CartCache> cartCacheProvider,
      Provider<GoodsMapper> goodsMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.catalogApiProvider = catalogApiProvider;
    this.goalsApiProvider = goalsApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedGoodsDetailsCarouselRepositoryProvider = cachedGoodsDetailsCarouselRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.goodsMapperProvider = goodsMapperProvider;
  }

  @Override
  public GoodsRepositoryImpl get() {
    // Providers are read in field order, but the constructor below takes them in another order:
    // the catalog and goals APIs come before the dispatchers, and the logger goes last after the
    // goods mapper.
    AppDispatchers dispatchers = dispatchersProvider.get();
    CatalogApi catalogApi = catalogApiProvider.get();
    GoalsApi goalsApi = goalsApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CachedGoodsDetailsCarouselRepository cachedGoodsDetailsCarouselRepository = cachedGoodsDetailsCarouselRepositoryProvider.get();
    // The logger is a DelegateFactory, so this call fails if its delegate has not been set yet.
    LentaLogger logger = loggerProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    // Each call returns a new repository, while whether the carousel repository and cart cache
    // inside it are shared depends on their providers.
    return new GoodsRepositoryImpl(catalogApi, goalsApi, dispatchers, togglesRepository,
        cachedGoodsDetailsCarouselRepository, cartCache, goodsMapper, logger);
  }

  /**
   * Static factory with the same parameters as the constructor, which it forwards without adding
   * checks or scoping.
   */
  public static GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory create(GoodsRepositoriesModule module, Provider<AppDispatchers> dispatchersProvider, PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogApiProvider, CoreGoalsModule_ProvideGoalsApiFactory goalsApiProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider, DelegateFactory<LentaLogger> loggerProvider, Provider<CartCache> cartCacheProvider, Provider<GoodsMapper> goodsMapperProvider) {
    return new GoodsRepositoriesModule_ProvideGoodsRepository$goods_androidFactory(module, dispatchersProvider, catalogApiProvider, goalsApiProvider, togglesRepositoryProvider, cachedGoodsDetailsCarouselRepositoryProvider, loggerProvider, cartCacheProvider, goodsMapperProvider);
  }
}

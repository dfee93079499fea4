/*
 * Builds a GoodsMapper for injection from a TogglesRepository and a CartCache, each pulled from
 * its own provider only when get() runs, so nothing is resolved while the factory is being wired.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  /**
   * The module argument is accepted but not stored; get() never uses it.
   */
  public GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory(
      GoodsRepositoriesModule module, Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CartCache> cartCacheProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved on every call, and a new GoodsMapper is returned each time,
    // because this class keeps no instance between calls.
    return new GoodsMapper(togglesRepositoryProvider.get(), cartCacheProvider.get());
  }

  /**
   * Forwards to the constructor with the same three arguments, in the same order.
   */
  public static GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory create(GoodsRepositoriesModule module, Provider<TogglesRepository> togglesRepositoryProvider, Provider<CartCache> cartCacheProvider) {
    return new GoodsRepositoriesModule_ProvideMapGoodsToDomainWithBadgesUseCase$goods_androidFactory(module, togglesRepositoryProvider, cartCacheProvider);
  }
}

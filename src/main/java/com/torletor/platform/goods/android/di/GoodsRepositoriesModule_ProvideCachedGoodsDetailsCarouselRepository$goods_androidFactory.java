package com.torletor.platform.goods.android.di;

import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepositoryImpl;

import dagger.internal.Factory;

import kotlin.collections.EmptyList;

public final class GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory implements Factory<CachedGoodsDetailsCarouselRepository> {
  @Override
  public CachedGoodsDetailsCarouselRepository get() {
    // Each get() returns a new repository with a cache of its own.
    CachedGoodsDetailsCarouselRepositoryImpl repository = new CachedGoodsDetailsCarouselRepositoryImpl();
    // Both cached carousels start out empty
    repository.alsoBuyGoods = repository.relatedGoods = EmptyList.INSTANCE;
    return repository;
  }

  public static GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory create() {
    return new GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory();
  }
}

/*
 * Provides CachedGoodsDetailsCarouselRepositoryImpl behind its
 * CachedGoodsDetailsCarouselRepository interface, with no dependencies.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepositoryImpl;

import dagger.internal.Factory;

public final class GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory implements Factory<CachedGoodsDetailsCarouselRepository> {
  @Override
  public CachedGoodsDetailsCarouselRepository get() {
    // Each get() returns a new repository, so callers that need a single shared instance must
    // reuse the first result.
    return new CachedGoodsDetailsCarouselRepositoryImpl();
  }

  /**
   * Static entry point equal to calling the no-argument constructor.
   */
  public static GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory create() {
    return new GoodsRepositoriesModule_ProvideCachedGoodsDetailsCarouselRepository$goods_androidFactory();
  }
}

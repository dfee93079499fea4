/*
 * Provides CachedGoodsDetailsRecommendationRepositoryImpl as its concrete type, with no
 * dependencies.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepositoryImpl;

import dagger.internal.Factory;

public final class GoodsRepositoriesModule_ProvideCachedGoodsDetailsRecommendationRepository$goods_androidFactory implements Factory<CachedGoodsDetailsRecommendationRepositoryImpl> {
  @Override
  public CachedGoodsDetailsRecommendationRepositoryImpl get() {
    // Each call constructs a new instance, and nothing is shared between calls.
    return new CachedGoodsDetailsRecommendationRepositoryImpl();
  }
}

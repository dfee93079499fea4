/*
 * Provides a CachedReviewableItemsRepositoryImpl that needs no dependencies, and each get() call
 * creates a fresh instance.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.goods.android.repository.CachedReviewableItemsRepositoryImpl;

import dagger.internal.Factory;

public final class GoodsRepositoriesModule_ProvideCachedReviewableItemsRepositoryFactory implements Factory<CachedReviewableItemsRepositoryImpl> {
  @Override
  public CachedReviewableItemsRepositoryImpl get() {
    return new CachedReviewableItemsRepositoryImpl();
  }
}

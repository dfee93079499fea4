/*
 * Builds a CachedGoodsCategoriesRepositoryImpl for the dependency graph and seeds its category
 * list with Kotlin's shared empty list before returning it.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.goods.CachedGoodsCategoriesRepositoryImpl;

import dagger.internal.Factory;

import kotlin.collections.EmptyList;

public final class ListingRepositoryModule_ProvideCachedGoodsCategoriesRepositoryFactory implements
    Factory {
  @Override
  public Object get() {
    CachedGoodsCategoriesRepositoryImpl repository = new CachedGoodsCategoriesRepositoryImpl();
    // Each new instance therefore begins with no categories cached.
    repository.goodsCategories = EmptyList.INSTANCE;
    return repository;
  }
}

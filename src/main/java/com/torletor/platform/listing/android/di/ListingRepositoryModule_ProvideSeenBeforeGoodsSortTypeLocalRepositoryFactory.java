/*
 * Supplies a SeenBeforeGoodsSortTypeLocalRepository to the dependency graph, creating a new
 * instance through its no-argument constructor on every get call.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository;

import dagger.internal.Factory;

public final class ListingRepositoryModule_ProvideSeenBeforeGoodsSortTypeLocalRepositoryFactory implements
    Factory {
  @Override
  public Object get() {
    return new SeenBeforeGoodsSortTypeLocalRepository();
  }
}

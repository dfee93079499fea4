/*
 * Produces the GoodsListingNetInterface client for the dependency graph: on get it asks the stored
 * provider for a RetrofitFactory, builds a Retrofit instance for the REST API type, and lets
 * Retrofit create an implementation of the interface.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory implements Factory {
  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(
      ListingRepositoryModule module,
      RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public Object get() {
    // The RetrofitFactory is fetched from its provider on each get rather than being resolved once
    // at construction.
    RetrofitFactory retrofitFactory = retrofitFactoryProvider.get();
    return retrofitFactory.buildRetrofit(ApiType.REST).create(GoodsListingNetInterface.class);
  }
}

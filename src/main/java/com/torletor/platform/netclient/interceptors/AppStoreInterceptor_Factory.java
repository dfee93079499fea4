/*
 * Supplies an AppStoreInterceptor built from the current StoreType; each get resolves the store
 * type again and returns a new interceptor.
 */
package com.torletor.platform.netclient.interceptors;

import com.torletor.platform.entity.StoreType;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppStoreInterceptor_Factory implements Factory {
  public final Provider<StoreType> storeTypeProvider;

  public AppStoreInterceptor_Factory(Provider<StoreType> storeTypeProvider) {
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public final Object get() {
    return new AppStoreInterceptor(storeTypeProvider.get());
  }
}

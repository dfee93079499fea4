/*
 * Supplies CoreUserJrpcInterface by taking a RetrofitFactory from the stored provider, building a
 * Retrofit for the JRPC API type and creating the interface from it; the classId fixed at
 * construction picks the branch on every get() call.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.user.android.CoreUserJrpcInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory implements Factory {
  /**
   * Set once in the constructor; only 0 takes the building path, and every other value, negative
   * ones included, falls to the default branch.
   */
  public final int classId;
  public final Provider retrofitFactoryProvider;

  public CoreUserModule_ProvideCoreUserJrpcInterface$user_androidFactory(
      Provider retrofitFactoryProvider, int classId) {
    this.classId = classId;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    // Id 0 builds the JRPC interface; any other id delegates to the wrapped LentaPay provider.
    switch (classId) {
      case 0: {
        RetrofitFactory retrofitFactory = (RetrofitFactory) retrofitFactoryProvider.get();
        // buildRetrofit and create run again on each get() call; this class caches nothing.
        return retrofitFactory.buildRetrofit(ApiType.JRPC).create(CoreUserJrpcInterface.class);
      }
      default:
        return retrofitFactoryProvider.get();
    }
  }
}

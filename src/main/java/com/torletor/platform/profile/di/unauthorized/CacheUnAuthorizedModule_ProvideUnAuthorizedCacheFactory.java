/*
 * Supplies UnAuthorizedCache objects through Dagger's Factory interface, and the nested holder
 * keeps one shared factory instance.
 */
package com.torletor.platform.profile.di.unauthorized;

import com.torletor.platform.profile.api.UnAuthorizedCache;

import dagger.internal.Factory;

public final class CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory implements Factory {
  public CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory() {}

  @Override
  public final Object get() {
    // Each call builds a new cache, and nothing is kept between calls.
    return new UnAuthorizedCache();
  }

  public static final class InstanceHolder {
    public static final CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory INSTANCE =
        new CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory();
  }
}

/*
 * Dagger factory that creates a new KmpAnalyticsUserSource backed by the cached user repository on
 * each get() call. The static create() builds the factory through its constructor.
 */
package com.torletor.platform.analytics.kmp;

import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAnalyticsUserSource_Factory implements Factory {
  public final Provider<CachedUserRepository> userRepositoryProvider;

  public KmpAnalyticsUserSource_Factory(Provider<CachedUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The repository is read from its provider on every call rather than captured once in the
    // constructor.
    return new KmpAnalyticsUserSource(userRepositoryProvider.get());
  }

  public static KmpAnalyticsUserSource_Factory create(Provider<CachedUserRepository> userRepositoryProvider) {
    return new KmpAnalyticsUserSource_Factory(userRepositoryProvider);
  }
}

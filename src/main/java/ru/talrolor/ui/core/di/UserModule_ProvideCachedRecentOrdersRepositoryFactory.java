/*
 * Provides a new CachedRecentOrdersRepositoryImpl on each get(), taking nothing from the graph.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

import ru.talrolor.ui.core.integration.CachedRecentOrdersRepositoryImpl;

public final class UserModule_ProvideCachedRecentOrdersRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new CachedRecentOrdersRepositoryImpl();
  }

  /**
   * Single factory instance, created lazily. The JVM builds it thread-safely on first access to
   * INSTANCE.
   */
  public static final class InstanceHolder {
    public static final UserModule_ProvideCachedRecentOrdersRepositoryFactory INSTANCE = new UserModule_ProvideCachedRecentOrdersRepositoryFactory();
  }
}

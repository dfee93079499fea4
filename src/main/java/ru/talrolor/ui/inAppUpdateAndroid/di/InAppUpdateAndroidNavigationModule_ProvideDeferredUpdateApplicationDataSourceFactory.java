/*
 * Hands out a fresh DeferredUpdateApplicationDataSourceImpl on every get() call; the factory
 * itself needs no dependencies.
 */
package ru.talrolor.ui.inAppUpdateAndroid.di;

import dagger.internal.Factory;

import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationDataSourceImpl;

public final class InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new DeferredUpdateApplicationDataSourceImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on first access to this nested class, so the
   * shared factory is built lazily and without locking.
   */
  public static final class InstanceHolder {
    public static final InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory INSTANCE = new InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory();
  }
}

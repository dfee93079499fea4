/*
 * Creates a fresh in-memory QR skeleton hint cache on every get(), so its contents last only as
 * long as the object that holds it.
 */
package ru.talrolor.ui.orderstatus.di;

import com.torletor.platform.cart.InMemoryQrSkeletonHintCache;

import dagger.internal.Factory;

public final class OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory implements Factory {
  @Override
  public final Object get() {
    return new InMemoryQrSkeletonHintCache();
  }

  /**
   * The JVM creates this shared factory instance when the holder class is first used.
   */
  public static final class InstanceHolder {
    public static final OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory INSTANCE = new OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory();
  }
}

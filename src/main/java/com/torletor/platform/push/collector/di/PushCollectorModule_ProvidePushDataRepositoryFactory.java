/*
 * Supplies push data repositories through one shared, stateless factory instance.
 */
package com.torletor.platform.push.collector.di;

import com.torletor.platform.push.collector.data.repository.PushDataRepositoryImpl;

import dagger.internal.Factory;

public final class PushCollectorModule_ProvidePushDataRepositoryFactory implements Factory {
  @Override
  public Object get() {
    // Each call returns a new repository with no arguments, so instances share no state through
    // this factory.
    return new PushDataRepositoryImpl();
  }

  public static final class InstanceHolder {
    public static final PushCollectorModule_ProvidePushDataRepositoryFactory INSTANCE = new PushCollectorModule_ProvidePushDataRepositoryFactory();
  }

  /**
   * Always returns the same holder instance rather than building a new factory.
   */
  public static PushCollectorModule_ProvidePushDataRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

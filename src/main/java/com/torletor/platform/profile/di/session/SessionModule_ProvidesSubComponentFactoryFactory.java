/*
 * Supplies the session subcomponent factory by passing each get() straight through to the wrapped
 * provider object, which alone decides whether a new or reused factory comes back.
 */
package com.torletor.platform.profile.di.session;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$8;
import com.torletor.platform.profile.di.DaggerProfileComponent$SessionSubComponentFactory;

import dagger.internal.Factory;

/**
 * Provides the session subcomponent factory.
 */
public final class SessionModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$SessionSubComponentFactory> {
  /**
   * Set once in the constructor and read on every get().
   */
  public final DaggerProfileComponent$ProfileComponentImpl$8 factoryProvider;

  public SessionModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$8 factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$SessionSubComponentFactory get() {
    return factoryProvider.get();
  }
}

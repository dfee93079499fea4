/*
 * Supplies a new DeeplinkLaunchTagRepository on every get() call, with no dependencies; create()
 * hands out one shared factory instance through a holder class.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.user.android.DeeplinkLaunchTagRepository;

import dagger.internal.Factory;

public final class CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new DeeplinkLaunchTagRepository();
  }

  /**
   * The JVM initializes this holder lazily and once, on the first create() call, so INSTANCE is
   * built then.
   */
  public static final class InstanceHolder {
    public static final CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory INSTANCE = new CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory();
  }

  public static CoreUserModule_ProvideDeeplinkLaunchTagRepository$user_androidFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

/*
 * Supplies a new UserStatusDeleteRepositoryImpl on every get() call, with no dependencies;
 * create() hands out one shared factory instance through a holder class.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.user.android.UserStatusDeleteRepositoryImpl;

import dagger.internal.Factory;

public final class CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new UserStatusDeleteRepositoryImpl();
  }

  /**
   * Initialized lazily and only once by the JVM, on the first create() call, which builds
   * INSTANCE.
   */
  public static final class InstanceHolder {
    public static final CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory INSTANCE = new CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory();
  }

  public static CoreUserModule_ProvideUserStatusDeleteRepository$user_androidFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

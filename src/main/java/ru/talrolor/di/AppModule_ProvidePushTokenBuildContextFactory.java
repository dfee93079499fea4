/*
 * Supplies PushTokenBuildContext, constructing a new one with no arguments on each get(). The
 * factory object itself is a single shared instance reached through create().
 */
package ru.talrolor.di;

import com.torletor.platform.pushtoken.android.observability.PushTokenBuildContext;

import dagger.internal.Factory;

public final class AppModule_ProvidePushTokenBuildContextFactory implements Factory<PushTokenBuildContext> {
  @Override
  public PushTokenBuildContext get() {
    return new PushTokenBuildContext();
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvidePushTokenBuildContextFactory INSTANCE = new AppModule_ProvidePushTokenBuildContextFactory();
  }

  public static AppModule_ProvidePushTokenBuildContextFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

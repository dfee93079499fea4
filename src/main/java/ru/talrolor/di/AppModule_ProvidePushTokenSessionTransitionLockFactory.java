/*
 * Supplies PushTokenSessionTransitionLock, constructing a new lock on each get(). Whether
 * components share one lock depends on how this binding is scoped, since the factory keeps no
 * instance.
 */
package ru.talrolor.di;

import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock;

import dagger.internal.Factory;

public final class AppModule_ProvidePushTokenSessionTransitionLockFactory implements Factory<PushTokenSessionTransitionLock> {
  @Override
  public PushTokenSessionTransitionLock get() {
    return new PushTokenSessionTransitionLock();
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvidePushTokenSessionTransitionLockFactory INSTANCE = new AppModule_ProvidePushTokenSessionTransitionLockFactory();
  }

  public static AppModule_ProvidePushTokenSessionTransitionLockFactory create() {
    return InstanceHolder.INSTANCE;
  }
}

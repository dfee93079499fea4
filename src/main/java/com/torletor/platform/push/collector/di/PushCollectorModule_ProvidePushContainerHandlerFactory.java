/*
 * Supplies screen push handler containers through one stateless, shared factory instance.
 */
package com.torletor.platform.push.collector.di;

import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;

import dagger.internal.Factory;

public final class PushCollectorModule_ProvidePushContainerHandlerFactory implements Factory {
  @Override
  public Object get() {
    // A new, empty container is returned on every call; sharing one container requires scoping
    // elsewhere.
    return new ScreenPushHandlerContainer();
  }

  public static final class InstanceHolder {
    /**
     * Initialised when the holder class is first used, which is safe for concurrent first access
     * under JVM class loading.
     */
    public static final PushCollectorModule_ProvidePushContainerHandlerFactory INSTANCE = new PushCollectorModule_ProvidePushContainerHandlerFactory();
  }
}

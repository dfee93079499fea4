/*
 * Provides the Lenta Pay push data repository by wrapping a general push data repository together
 * with a screen push handler container. Each get() resolves the data repository first and then the
 * container, and builds a new wrapper from them. Whether different wrappers share the same
 * underlying objects depends on how those two providers are bound.
 */
package com.torletor.platform.push.collector.di;

import com.lansatec.core.push.PushDataRepository;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.push.collector.data.repository.LentaPayPushDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory implements Factory {
  public final Provider<PushDataRepository> pushDataRepositoryProvider;

  public final Provider<ScreenPushHandlerContainer> handlerContainerProvider;

  public PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory(
      Provider<PushDataRepository> pushDataRepositoryProvider,
      Provider<ScreenPushHandlerContainer> handlerContainerProvider) {
    this.pushDataRepositoryProvider = pushDataRepositoryProvider;
    this.handlerContainerProvider = handlerContainerProvider;
  }

  @Override
  public Object get() {
    PushDataRepository pushDataRepository = pushDataRepositoryProvider.get();
    ScreenPushHandlerContainer handlerContainer = handlerContainerProvider.get();
    // This factory adds no caching, so each call to get() returns a distinct wrapper object.
    return new LentaPayPushDataRepository(pushDataRepository, handlerContainer);
  }
}

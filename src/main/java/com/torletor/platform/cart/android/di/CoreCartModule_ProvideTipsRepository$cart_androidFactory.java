/*
 * Supplies a tips repository: the constructor keeps four providers, and each get() call pulls
 * dispatchers, a network interface, a layout-id API and a logger from them to build a fresh
 * TipsRepositoryImpl.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.TipsJrpcNetInterface;
import com.torletor.platform.cart.android.TipsLayoutIdApi;
import com.torletor.platform.cart.android.TipsRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideTipsRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<TipsJrpcNetInterface> tipsJrpcNetInterfaceProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TipsLayoutIdApi> tipsLayoutIdApiProvider;

  /**
   * The logger arrives as a Dagger DelegateFactory, whose real provider is set after construction;
   * it is stored as a plain Provider, so its delegate must be set before get() runs or the lookup
   * fails.
   */
  public CoreCartModule_ProvideTipsRepository$cart_androidFactory(CoreCartModule module,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<TipsJrpcNetInterface> tipsJrpcNetInterfaceProvider,
      DelegateFactory<LentaLogger> loggerProvider, Provider<TipsLayoutIdApi> tipsLayoutIdApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.tipsJrpcNetInterfaceProvider = tipsJrpcNetInterfaceProvider;
    this.loggerProvider = loggerProvider;
    this.tipsLayoutIdApiProvider = tipsLayoutIdApiProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    TipsJrpcNetInterface tipsJrpcNetInterface = tipsJrpcNetInterfaceProvider.get();
    LentaLogger logger = loggerProvider.get();
    TipsLayoutIdApi tipsLayoutIdApi = tipsLayoutIdApiProvider.get();
    // Nothing is cached here, so every get() returns a new repository; the constructor takes net
    // interface, dispatchers, layout-id API and logger, in an order that differs from the fields.
    return new TipsRepositoryImpl(tipsJrpcNetInterface, dispatchers, tipsLayoutIdApi, logger);
  }
}

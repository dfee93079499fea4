/*
 * Creates a CourierTimeTrackRepositoryImpl from an order API client, coroutine dispatchers and a
 * logger, each resolved from its provider only when get() is called.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CourierTimeTrackRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory implements Factory {
  public final Provider<OrderApi> orderApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The order API comes straight from this module's OrderApi factory, so each resolution asks the
   * gateway Retrofit factory for a new client. The logger is a DelegateFactory whose delegate must
   * be set before get() runs.
   */
  public CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory(CoreCartModule module,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider) {
    this.orderApiProvider = orderApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // All three values are resolved before construction, in the same order they are passed to the
    // implementation.
    OrderApi orderApi = orderApiProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    return new CourierTimeTrackRepositoryImpl(orderApi, dispatchers, logger);
  }
}

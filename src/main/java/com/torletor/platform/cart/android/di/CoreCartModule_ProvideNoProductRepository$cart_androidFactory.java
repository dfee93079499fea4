/*
 * Builds a NoProductRepositoryImpl from the no-product network interface, the order API client,
 * the dispatchers, the toggles repository and a logger. get() resolves each provider and passes
 * the values on, so every call yields a separate repository.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.NoProductNetInterface;
import com.torletor.platform.cart.android.NoProductRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvideNoProductRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NoProductNetInterface> noProductNetInterfaceProvider;

  public final Provider<OrderApi> orderApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The order API comes from this module's OrderApi factory, which creates the client through the
   * gateway Retrofit factory and rejects a null result. The logger is a DelegateFactory
   * placeholder that must have its delegate before get() runs.
   */
  public CoreCartModule_ProvideNoProductRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider,
      Provider noProductNetInterfaceProvider,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.noProductNetInterfaceProvider = noProductNetInterfaceProvider;
    this.orderApiProvider = orderApiProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    NoProductNetInterface noProductNetInterface = noProductNetInterfaceProvider.get();
    OrderApi orderApi = orderApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The toggles repository is passed before the order API and logger, so the argument order
    // differs from the resolution order and must follow NoProductRepositoryImpl's constructor.
    return new NoProductRepositoryImpl(noProductNetInterface, dispatchers, togglesRepository, orderApi, logger);
  }
}

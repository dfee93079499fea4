/*
 * Supplies a PaymentRepositoryImpl that takes both the REST and JRPC cart interfaces, plus network
 * config, dispatchers, toggles, an OrderApi and a logger. get() reads all seven providers before
 * constructing the repository. netClientConfig and logger come through DelegateFactory instances,
 * which must have their delegates set before get() runs. The OrderApi comes from its own module
 * factory.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.PaymentRepositoryImpl;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvidePaymentRepositoryFactory implements Factory {
  public final Provider<CartRestNetInterface> netRestInterfaceProvider;

  public final Provider<CartJrpcNetInterface> netJrpcNetInterfaceProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<OrderApi> orderApiProvider;

  /**
   * Mixed parameter types: raw Providers for the interfaces, dispatchers and toggles,
   * DelegateFactory for config and logger, and the concrete OrderApi factory, all stored as typed
   * Provider fields.
   */
  public CoreCartModule_ProvidePaymentRepositoryFactory(CoreCartModule module,
      Provider netRestInterfaceProvider,
      Provider netJrpcNetInterfaceProvider,
      Provider dispatchersProvider,
      DelegateFactory netClientConfigProvider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider) {
    this.netRestInterfaceProvider = netRestInterfaceProvider;
    this.netJrpcNetInterfaceProvider = netJrpcNetInterfaceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public final Object get() {
    // Resolving every dependency before construction means a failing provider, such as an unset
    // DelegateFactory, throws before any repository is created.
    CartRestNetInterface netRestInterface = netRestInterfaceProvider.get();
    CartJrpcNetInterface netJrpcNetInterface = netJrpcNetInterfaceProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    OrderApi orderApi = orderApiProvider.get();
    // The repository expects netClientConfig before dispatchers and the logger last, which differs
    // from the order in which the providers are read above.
    return new PaymentRepositoryImpl(netRestInterface, netJrpcNetInterface, netClientConfig, dispatchers, togglesRepository, orderApi, logger);
  }
}

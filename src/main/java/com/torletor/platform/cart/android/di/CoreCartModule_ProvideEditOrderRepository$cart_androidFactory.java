/*
 * Assembles an EditOrderRepositoryImpl from eight collaborators: the REST and JRPC network
 * interfaces for cart edits, the cart and order API clients, the net client configuration, the
 * dispatchers, a logger and the toggles repository. The constructor only records the providers.
 * get() resolves all eight and builds a new repository on each call.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartEditJrpcNetInterface;
import com.torletor.platform.cart.android.CartEditRestNetInterface;
import com.torletor.platform.cart.android.EditOrderRepositoryImpl;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;
import org.openapitools.client.apis.OrderApi;

public final class CoreCartModule_ProvideEditOrderRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<CartEditRestNetInterface> netRestInterfaceProvider;

  public final Provider<CartEditJrpcNetInterface> netJrpcNetInterfaceProvider;

  public final Provider<CartApi> cartApiProvider;

  public final Provider<OrderApi> orderApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The cart and order APIs are backed by this module's own API factories, which create clients
   * through the gateway Retrofit factory. The config and logger come through DelegateFactory
   * placeholders, whose delegates must be assigned before the first get().
   */
  public CoreCartModule_ProvideEditOrderRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider,
      DelegateFactory netClientConfigProvider,
      Provider netRestInterfaceProvider,
      Provider netJrpcNetInterfaceProvider,
      CoreCartModule_ProvideCartApi$cart_androidFactory cartApiProvider,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider,
      DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.netRestInterfaceProvider = netRestInterfaceProvider;
    this.netJrpcNetInterfaceProvider = netJrpcNetInterfaceProvider;
    this.cartApiProvider = cartApiProvider;
    this.orderApiProvider = orderApiProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // All providers are resolved before construction, so an exception from any of them stops get()
    // before the repository exists.
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    CartEditRestNetInterface netRestInterface = netRestInterfaceProvider.get();
    CartEditJrpcNetInterface netJrpcNetInterface = netJrpcNetInterfaceProvider.get();
    CartApi cartApi = cartApiProvider.get();
    OrderApi orderApi = orderApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The REST and JRPC interfaces lead the argument list, unlike the resolution order above, to
    // match EditOrderRepositoryImpl's parameter order.
    return new EditOrderRepositoryImpl(netRestInterface, netJrpcNetInterface, dispatchers, netClientConfig, cartApi, orderApi, logger, togglesRepository);
  }
}

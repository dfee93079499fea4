/*
 * Assembles CartCheckoutRepositoryImpl from eleven dependencies. The constructor only stores the
 * providers, and get() later pulls one value from each, in field order, and passes all eleven to
 * the implementation. CartApi, OrderApi and PaymentsApi come from the module's own factories, the
 * net client config and the logger come through DelegateFactory, and the rest come through plain
 * providers.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;
import org.openapitools.client.apis.DeliveryApi;
import org.openapitools.client.apis.OrderApi;
import org.openapitools.client.apis.PaymentsApi;

public final class CoreCartModule_ProvideCartCheckoutRepositoryFactory implements Factory {
  public final Provider<CartRestNetInterface> netRestInterfaceProvider;

  public final Provider<CartJrpcNetInterface> netJrpcNetInterfaceProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<DeliveryApi> deliveryApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartApi> cartApiProvider;

  public final Provider<OrderApi> orderApiProvider;

  public final Provider<PaymentsApi> paymentsApiProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  /**
   * Most parameters are raw Provider types that are assigned to typed fields unchecked. A provider
   * wired to the wrong type therefore fails only with a ClassCastException, once get() assigns its
   * value.
   */
  public CoreCartModule_ProvideCartCheckoutRepositoryFactory(CoreCartModule module,
      Provider netRestInterfaceProvider,
      Provider netJrpcNetInterfaceProvider,
      Provider dispatchersProvider,
      DelegateFactory netClientConfigProvider,
      Provider deliveryApiProvider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider,
      CoreCartModule_ProvideCartApi$cart_androidFactory cartApiProvider,
      CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider,
      CoreCartModule_ProvidePaymentsApi$cart_androidFactory paymentsApiProvider,
      Provider availableDiscountsRepositoryProvider) {
    this.netRestInterfaceProvider = netRestInterfaceProvider;
    this.netJrpcNetInterfaceProvider = netJrpcNetInterfaceProvider;
    this.dispatchersProvider = dispatchersProvider;
    // A DelegateFactory forwards to a delegate that Dagger sets after construction, so get() must
    // not run before that delegate is set, and the same holds for the logger.
    this.netClientConfigProvider = netClientConfigProvider;
    this.deliveryApiProvider = deliveryApiProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartApiProvider = cartApiProvider;
    this.orderApiProvider = orderApiProvider;
    this.paymentsApiProvider = paymentsApiProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each get() call queries every provider again, so unscoped dependencies are rebuilt for each
    // repository this factory creates.
    CartRestNetInterface netRestInterface = netRestInterfaceProvider.get();
    CartJrpcNetInterface netJrpcNetInterface = netJrpcNetInterfaceProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    DeliveryApi deliveryApi = deliveryApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // These three come from CoreCartModule's CartApi, OrderApi and PaymentsApi factories that were
    // passed to the constructor.
    CartApi cartApi = cartApiProvider.get();
    OrderApi orderApi = orderApiProvider.get();
    PaymentsApi paymentsApi = paymentsApiProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    // Argument order follows the implementation's constructor, not the fields: paymentsApi comes
    // before orderApi and cartApi, and togglesRepository comes after them. All eleven types
    // differ, so a misordered call fails to compile instead of mixing up inputs.
    return new CartCheckoutRepositoryImpl(netRestInterface, netJrpcNetInterface, dispatchers,
        netClientConfig, deliveryApi, logger, paymentsApi, orderApi, cartApi, togglesRepository,
        availableDiscountsRepository);
  }
}

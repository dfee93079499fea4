/*
 * Supplies a PaymentBindingAddRepositoryImpl built from the REST cart interface, dispatchers,
 * network config, PaymentsApi, logger and toggles. Each get() resolves all six providers first and
 * then constructs a new repository, so any provider that throws stops construction before the
 * repository exists. create(...) is a static entry point that forwards straight to the
 * constructor.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.PaymentBindingAddRepositoryImpl;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PaymentsApi;

public final class CoreCartModule_ProvidePaymentBindingAddRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<CartRestNetInterface> netRestInterfaceProvider;

  /**
   * Raw Provider with no type argument, so its result is cast to PaymentsApi in get(); a provider
   * yielding any other type fails there with ClassCastException.
   */
  public final Provider paymentsApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Most parameters are raw Provider types and are assigned to typed fields without a check, so a
   * mismatched binding is not caught here; it fails later when get() reads the value.
   */
  public CoreCartModule_ProvidePaymentBindingAddRepositoryFactory(CoreCartModule module,
      Provider dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider netRestInterfaceProvider,
      Provider paymentsApiProvider,
      Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.netRestInterfaceProvider = netRestInterfaceProvider;
    this.paymentsApiProvider = paymentsApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    CartRestNetInterface netRestInterface = netRestInterfaceProvider.get();
    // The explicit cast is required only because paymentsApiProvider is raw; the other raw
    // parameters were stored in typed fields and need none.
    PaymentsApi paymentsApi = (PaymentsApi) paymentsApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    LentaLogger logger = loggerProvider.get();
    // The argument order matches the repository constructor: the REST interface first, then
    // dispatchers before netClientConfig, and the logger before toggles.
    return new PaymentBindingAddRepositoryImpl(netRestInterface, dispatchers, netClientConfig, paymentsApi, logger, togglesRepository);
  }

  /**
   * Static factory method with the same parameters, passed through unchanged in the same order,
   * including the module argument.
   */
  public static CoreCartModule_ProvidePaymentBindingAddRepositoryFactory create(CoreCartModule module, Provider dispatchersProvider, Provider<NetClientConfig> netClientConfigProvider, Provider netRestInterfaceProvider, Provider paymentsApiProvider, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider) {
    return new CoreCartModule_ProvidePaymentBindingAddRepositoryFactory(module, dispatchersProvider, netClientConfigProvider, netRestInterfaceProvider, paymentsApiProvider, togglesRepositoryProvider, loggerProvider);
  }
}

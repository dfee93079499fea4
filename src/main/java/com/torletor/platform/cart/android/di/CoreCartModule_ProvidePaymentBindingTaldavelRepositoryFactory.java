/*
 * Combines dispatchers, the JRPC cart interface, toggles, a PaymentsApi and a logger into the
 * Taldavel payment-binding implementation. The PaymentsApi comes from the PaymentsApi factory,
 * which throws NullPointerException if the API gateway yields no service. The logger comes through
 * a DelegateFactory, so its get() succeeds only after the component has assigned the delegate.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.PaymentBindingTaldavelImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PaymentsApi;

/**
 * Builds a new PaymentBindingTaldavelImpl per get() from the JRPC interface, PaymentsApi, logger
 * and toggles.
 */
public final class CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<CartJrpcNetInterface> jrpcNetInterfaceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Holds the concrete PaymentsApi factory through a typed Provider field, so unlike the
   * binding-add factory no cast is needed when reading it.
   */
  public final Provider<PaymentsApi> paymentsApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory(CoreCartModule module,
      Provider dispatchersProvider,
      Provider jrpcNetInterfaceProvider,
      Provider togglesRepositoryProvider,
      CoreCartModule_ProvidePaymentsApi$cart_androidFactory paymentsApiProvider,
      DelegateFactory loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.jrpcNetInterfaceProvider = jrpcNetInterfaceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.paymentsApiProvider = paymentsApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    CartJrpcNetInterface jrpcNetInterface = jrpcNetInterfaceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    PaymentsApi paymentsApi = paymentsApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Argument order follows the implementation's constructor: the JRPC interface first, then
    // dispatchers, PaymentsApi and logger, with toggles last.
    return new PaymentBindingTaldavelImpl(jrpcNetInterface, dispatchers, paymentsApi, logger, togglesRepository);
  }
}

/*
 * Builds an OrderPickupTakeRepository from the app's coroutine dispatchers and the
 * CartJrpcNetInterface, both resolved through providers on each get() call.
 */
package ru.talrolor.ui.orderdetails.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.AsyncHttpTransportFactory;

public final class OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<CartJrpcNetInterface> cartJrpcNetInterfaceProvider;

  public OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory(
      AsyncHttpTransportFactory factory, Provider<AppDispatchers> dispatchersProvider,
      Provider<CartJrpcNetInterface> cartJrpcNetInterfaceProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cartJrpcNetInterfaceProvider = cartJrpcNetInterfaceProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried only here, so their objects are resolved at call time and a new
    // repository is made each time. Dispatchers go first and the network interface second.
    return new OrderPickupTakeRepository(dispatchersProvider.get(), cartJrpcNetInterfaceProvider.get());
  }
}

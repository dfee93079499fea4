/*
 * Supplies a LoadAddressesMiddleware to Dagger. Each get() creates a new one backed by the
 * addresses service from OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadAddressesMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideLoadAddressesMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideLoadAddressesMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // Nothing is cached here, so every call yields a distinct middleware.
    return new LoadAddressesMiddleware(dependencies.getAddressesService());
  }
}

/*
 * Supplies an OpenOrderCancelMiddleware to Dagger. Each get() creates a new one from four
 * collaborators in OrderHistoryDependencies: the order history repository, payment availability,
 * order history analytics and the logger.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.OpenOrderCancelMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideOpenOrderCancelMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideOpenOrderCancelMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // Arguments follow the constructor's positional order, with the logger last.
    return new OpenOrderCancelMiddleware(dependencies.getOrderHistoryRepository(),
        dependencies.getPaymentAvailableRepository(), dependencies.getOrderHistoryAnalytics(),
        dependencies.getLogger());
  }
}

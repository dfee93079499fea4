/*
 * Supplies an OpenFindPickupLocationMiddleware to Dagger. Each get() builds a new one from the
 * order history repository, the payment availability repository and the logger held by
 * OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.OpenFindPickupLocationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideOpenFindPickupLocationMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideOpenFindPickupLocationMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // All three collaborators come from the same dependencies instance fetched just above.
    return new OpenFindPickupLocationMiddleware(dependencies.getOrderHistoryRepository(),
        dependencies.getPaymentAvailableRepository(), dependencies.getLogger());
  }
}

/*
 * Supplies an AnalyticsMiddleware to Dagger. Each get() reads the OrderHistoryDependencies from
 * its provider and builds a new middleware from five of its services.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.AnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public AnalyticsModule_ProvideAnalyticsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The dependencies object is fetched once per call, so all five getters below are read from
    // the same instance.
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    return new AnalyticsMiddleware(dependencies.getOrderHistoryAnalytics(),
        dependencies.getSupportMethodsAnalytics(), dependencies.getRateAnalytics(), dependencies.getCartCache(),
        dependencies.getAddressesService());
  }
}

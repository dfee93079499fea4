/*
 * Supplies a TabHistoryAnalyticsMiddleware to Dagger, building a new one on every get() from the
 * order history analytics held by OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.TabHistoryAnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvideTabHistoryAnalyticsMiddlewareFactory implements Factory {
  /**
   * Holds the dependencies source passed in as an InstanceFactory. It is read on each get(), not
   * once at construction.
   */
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public AnalyticsModule_ProvideTabHistoryAnalyticsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    return new TabHistoryAnalyticsMiddleware(dependencies.getOrderHistoryAnalytics());
  }
}

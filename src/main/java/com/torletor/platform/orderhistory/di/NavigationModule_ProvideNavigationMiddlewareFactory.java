/*
 * Supplies a NavigationMiddleware to Dagger, building a new one per get() from thirteen services
 * read off a single OrderHistoryDependencies instance.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.NavigationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideNavigationMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideNavigationMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The thirteen arguments are positional and must stay in the NavigationMiddleware
    // constructor's order. The router comes third, the two analytics objects sit fourth and
    // eighth, and the payment availability repository is last.
    return new NavigationMiddleware(dependencies.getCartModeRepository(),
        dependencies.getOnesAddedToCartRepository(), dependencies.getRouter(),
        dependencies.getOrderHistoryAnalytics(), dependencies.getLogger(),
        dependencies.getOrderRepeatRepository(), dependencies.getCachedUserRepository(),
        dependencies.getSupportMethodsAnalytics(), dependencies.getAlcoholScheduleErrorRepository(),
        dependencies.getNavigateSourceToCartRepository(), dependencies.getTogglesRepository(),
        dependencies.getOrderRepository(), dependencies.getPaymentAvailableRepository());
  }
}

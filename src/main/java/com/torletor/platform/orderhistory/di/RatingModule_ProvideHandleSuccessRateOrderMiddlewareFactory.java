/*
 * Supplies a new HandleSuccessRateOrderMiddleware on each get(), wired to the success-rate order
 * repository from the order history dependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.HandleSuccessRateOrderMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingModule_ProvideHandleSuccessRateOrderMiddlewareFactory implements Factory<HandleSuccessRateOrderMiddleware> {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public RatingModule_ProvideHandleSuccessRateOrderMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public HandleSuccessRateOrderMiddleware get() {
    // The repository is looked up on every call, so each middleware gets whatever instance the
    // dependencies return at that moment.
    return new HandleSuccessRateOrderMiddleware(dependenciesProvider.get().getSuccessRateOrderRepository());
  }
}

/*
 * Supplies a WillBeSoonMiddleware to Dagger. It combines services from OrderHistoryDependencies
 * with an OrderPickupTakeRepository that comes from its own provider rather than from the
 * dependencies object.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.orderhistory.mvi.middleware.WillBeSoonMiddleware;
import com.torletor.platform.orderhistory.repository.OrderPickupTakeRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideWillBeSoonMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  /**
   * Second input, bound elsewhere in the graph. Its get() is called once for each middleware
   * built.
   */
  public final Provider<OrderPickupTakeRepository> orderPickupTakeRepositoryProvider;

  public NavigationModule_ProvideWillBeSoonMiddlewareFactory(
      InstanceFactory dependenciesProvider,
      Provider orderPickupTakeRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.orderPickupTakeRepositoryProvider = orderPickupTakeRepositoryProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    OrderPickupTakeRepository orderPickupTakeRepository = orderPickupTakeRepositoryProvider.get();
    // A new CartErrorTextFormatter is created on each call from the dependencies' context, so each
    // middleware gets its own formatter.
    return new WillBeSoonMiddleware(dependencies.getWillBeSoonRepository(), orderPickupTakeRepository,
        dependencies.getOrderHistoryAnalytics(), new CartErrorTextFormatter(dependencies.getContext()));
  }
}

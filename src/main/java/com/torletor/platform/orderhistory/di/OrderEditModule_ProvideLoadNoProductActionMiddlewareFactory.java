/*
 * Supplies a LoadNoProductActionMiddleware to Dagger. Each get() builds one from the logger, the
 * no-product repository and the no-product actions repository of OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadNoProductActionMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideLoadNoProductActionMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideLoadNoProductActionMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // A new CartErrorTextFormatter is made from the dependencies' context for each middleware and
    // is passed as the last argument.
    return new LoadNoProductActionMiddleware(dependencies.getLogger(), dependencies.getNoProductRepository(),
        dependencies.getNoProductActionsRepository(), new CartErrorTextFormatter(dependencies.getContext()));
  }
}

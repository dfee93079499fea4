/*
 * Supplies an EditAddressEffectsMiddleware to Dagger, building a new one on every get() around the
 * edit address repository exposed by OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.edit.order.EditAddressEffectsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideEditAddressEffectsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideEditAddressEffectsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The repository is read from the dependencies at call time and is not cached in this class.
    return new EditAddressEffectsMiddleware(dependencies.getEditAddressEditRepository());
  }
}

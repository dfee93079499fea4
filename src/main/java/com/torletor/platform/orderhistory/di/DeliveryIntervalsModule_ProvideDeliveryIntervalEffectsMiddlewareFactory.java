/*
 * Supplies a DeliveryIntervalEffectsMiddleware to Dagger, building a new instance on each get()
 * around the delivery interval edit repository taken from OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.DeliveryIntervalEffectsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DeliveryIntervalsModule_ProvideDeliveryIntervalEffectsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public DeliveryIntervalsModule_ProvideDeliveryIntervalEffectsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The dependencies object is looked up on every call, so the repository passed in is whatever
    // that object returns at that moment.
    return new DeliveryIntervalEffectsMiddleware(dependenciesProvider.get().getDeliveryIntervalEditRepository());
  }
}

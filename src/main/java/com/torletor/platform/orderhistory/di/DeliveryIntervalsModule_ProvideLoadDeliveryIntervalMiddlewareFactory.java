package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.LoadDeliveryIntervalMiddleware;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DeliveryIntervalsModule_ProvideLoadDeliveryIntervalMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public DeliveryIntervalsModule_ProvideLoadDeliveryIntervalMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    return new LoadDeliveryIntervalMiddleware(dependencies.getDeliveryIntervalEditRepository(),
        dependencies.getCartCheckoutRepository(), dependencies.getLogger());
  }
}

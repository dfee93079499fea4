/*
 * Re-exposes the OrderStatusApi from another provider unchanged, for a map-contributing binding;
 * get() adds no wrapping, so whether the map entry is shared or fresh depends entirely on that
 * provider.
 */
package ru.talrolor.ui.orderstatus.di;

import com.torletor.platform.orderstatus.api.OrderStatusApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory implements Factory {
  public final Provider<OrderStatusApi> orderStatusApiProvider;

  public OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory(
      Provider<OrderStatusApi> orderStatusApiProvider) {
    this.orderStatusApiProvider = orderStatusApiProvider;
  }

  @Override
  public final Object get() {
    OrderStatusApi api = orderStatusApiProvider.get();
    return api;
  }
}

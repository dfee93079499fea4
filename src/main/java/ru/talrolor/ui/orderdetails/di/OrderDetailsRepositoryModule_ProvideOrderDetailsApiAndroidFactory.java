/*
 * Exposes the order-details API from the platform module's factory as an OrderDetailsApiAndroid,
 * returning that factory's object instead of building a new one here.
 */
package ru.talrolor.ui.orderdetails.di;

import com.torletor.platform.orderdetails.OrderDetailsApiAndroid;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesOrderDetailsApiFactory;

import dagger.internal.Factory;

import io.sentry.AsyncHttpTransportFactory;

public final class OrderDetailsRepositoryModule_ProvideOrderDetailsApiAndroidFactory implements Factory {
  public final OrderDetailsModule_ProvidesOrderDetailsApiFactory orderDetailsApiProvider;

  public OrderDetailsRepositoryModule_ProvideOrderDetailsApiAndroidFactory(
      AsyncHttpTransportFactory factory,
      OrderDetailsModule_ProvidesOrderDetailsApiFactory orderDetailsApiProvider) {
    this.orderDetailsApiProvider = orderDetailsApiProvider;
  }

  @Override
  public final Object get() {
    // If the platform factory returns an object that is not an OrderDetailsApiAndroid, this cast
    // throws a ClassCastException.
    return (OrderDetailsApiAndroid) orderDetailsApiProvider.get();
  }
}

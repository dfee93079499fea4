/*
 * Provides the order-details screen by resolving an OrderDetailsApiAndroid and returning the
 * result of its getScreen(), so this factory creates no screen object itself.
 */
package ru.talrolor.ui.orderdetails.di;

import com.torletor.platform.orderdetails.OrderDetailsApiAndroid;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.AsyncHttpTransportFactory;

public final class OrderDetailsRepositoryModule_ProvideOrderDetailsScreenFactory implements Factory {
  public final Provider<OrderDetailsApiAndroid> orderDetailsApiAndroidProvider;

  public OrderDetailsRepositoryModule_ProvideOrderDetailsScreenFactory(
      AsyncHttpTransportFactory factory,
      Provider<OrderDetailsApiAndroid> orderDetailsApiAndroidProvider) {
    this.orderDetailsApiAndroidProvider = orderDetailsApiAndroidProvider;
  }

  @Override
  public final Object get() {
    // A null API from the provider would make this call throw a NullPointerException.
    return orderDetailsApiAndroidProvider.get().getScreen();
  }
}

package com.torletor.platform.orderstatus.di;

import com.torletor.platform.navigation.Navigator;
import com.torletor.platform.orderstatus.OrderStatusAndroidNavigation;
import com.torletor.platform.orderstatus.OrderStatusNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory implements Factory<Navigator> {
  public final Provider<OrderStatusAndroidNavigation> androidNavigationProvider;

  public OrderStatusNavigatorModule_ProvideOrderStatusNavigatorFactory(
      Provider<OrderStatusAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public Navigator get() {
    return new OrderStatusNavigator(androidNavigationProvider.get(),
        new OrderStatusFragmentFactoryAdapter());
  }
}

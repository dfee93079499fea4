package com.torletor.platform.orderstatus.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory implements Factory<OrderStatusEntryAnalytics> {
  public final Provider<CoreAnalytics> analyticsProvider;

  public OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory(OrderStatusModule module,
      Provider<CoreAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OrderStatusEntryAnalytics get() {
    return new OrderStatusEntryAnalyticsImpl(analyticsProvider.get());
  }
}

package com.lansatec.subscriptions.di.subscriptionslentapayinfo;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsLentaPayInfoModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory> factoryProvider;

  public SubscriptionsLentaPayInfoModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory get() {
    return factoryProvider.get();
  }
}

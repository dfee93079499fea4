/*
 * Supplies the subscription-details subcomponent factory by forwarding to an injected provider,
 * returning its value unchanged.
 */
package com.lansatec.subscriptions.di.subscriptiondetails;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionDetailsModule_ProvideSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory> factoryProvider;

  public SubscriptionDetailsModule_ProvideSubComponentFactoryFactory(
      Provider<DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory get() {
    return factoryProvider.get();
  }
}

/*
 * Supplies the buy-subscription subcomponent factory by forwarding to an injected provider,
 * handing out whatever that provider yields without wrapping or changing it.
 */
package com.lansatec.subscriptions.di.buysubscription;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuySubscriptionModule_ProvideSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory> factoryProvider;

  public BuySubscriptionModule_ProvideSubComponentFactoryFactory(
      Provider<DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory get() {
    return factoryProvider.get();
  }
}

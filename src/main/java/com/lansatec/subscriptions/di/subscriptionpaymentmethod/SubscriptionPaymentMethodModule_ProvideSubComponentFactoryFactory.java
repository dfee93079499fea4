/*
 * Forwards get() to a held component-implementation object and returns its result unchanged, with
 * no wrapping or caching.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7;

import dagger.internal.Factory;

public final class SubscriptionPaymentMethodModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7 factoryProvider;

  public SubscriptionPaymentMethodModule_ProvideSubComponentFactoryFactory(
      DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // No null check or cast is applied to the result.
    return factoryProvider.get();
  }
}

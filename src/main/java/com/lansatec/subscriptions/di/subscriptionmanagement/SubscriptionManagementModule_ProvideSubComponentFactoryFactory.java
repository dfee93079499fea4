/*
 * Exposes the subscription-management subcomponent factory to the graph by delegating every get
 * call to the factoryProvider held from the parent component.
 */
package com.lansatec.subscriptions.di.subscriptionmanagement;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionManagementSubComponentFactory;
import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6;

import dagger.internal.Factory;

public final class SubscriptionManagementModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6 factoryProvider;

  public SubscriptionManagementModule_ProvideSubComponentFactoryFactory(
      DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast fixes the result to the subcomponent factory type; anything else from
    // factoryProvider throws ClassCastException. Whether each call gets a new factory is decided
    // by factoryProvider.
    return (DaggerSubscriptionsComponent$SubscriptionManagementSubComponentFactory) factoryProvider.get();
  }
}

/*
 * Provider that builds the subscription-details subcomponent's factory bound to the given parent
 * component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$5 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$5(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh factory sharing the parent's providers.
    return new DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

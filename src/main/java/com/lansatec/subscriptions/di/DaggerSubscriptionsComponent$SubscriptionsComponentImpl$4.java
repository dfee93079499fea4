/*
 * Provider that builds the buy-subscription subcomponent's factory bound to the given parent
 * component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$4 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$4(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh factory; no state is cached in this provider.
    return new DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

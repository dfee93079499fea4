/*
 * Provider that builds the subscription-management subcomponent's factory bound to the given
 * parent component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$6(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh factory; the parent's repositories stay shared.
    return new DaggerSubscriptionsComponent$SubscriptionManagementSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

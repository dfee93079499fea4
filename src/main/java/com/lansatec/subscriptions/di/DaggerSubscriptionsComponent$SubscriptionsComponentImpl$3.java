/*
 * Provider that builds the pay-info subcomponent's factory, bound to the given parent component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$3 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$3(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // A new factory per call, reading the parent's dependencies only when its `create` later runs.
    return new DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

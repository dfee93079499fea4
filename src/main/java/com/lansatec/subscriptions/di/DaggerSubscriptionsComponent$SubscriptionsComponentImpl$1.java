/*
 * Provider that builds the list subcomponent's factory bound to the given parent component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call builds a new factory with no caching here; `component.subscriptionsComponentImpl`
    // is the component itself.
    return new DaggerSubscriptionsComponent$SubscriptionsSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

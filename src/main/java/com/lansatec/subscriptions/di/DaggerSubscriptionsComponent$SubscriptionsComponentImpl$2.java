/*
 * Provider that builds the my-subscriptions subcomponent's factory bound to the given parent
 * component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$2 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$2(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh factory; caching is left to whoever wraps this provider.
    return new DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

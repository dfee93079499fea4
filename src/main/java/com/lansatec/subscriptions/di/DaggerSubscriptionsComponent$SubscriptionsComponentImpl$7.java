/*
 * Provider that builds the payment-method subcomponent's factory, bound to the given parent
 * component.
 */
package com.lansatec.subscriptions.di;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7 implements Provider {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component;

  public DaggerSubscriptionsComponent$SubscriptionsComponentImpl$7(final DaggerSubscriptionsComponent$SubscriptionsComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Each call returns a fresh factory; the flow it makes later is per subcomponent.
    return new DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentFactory(component.subscriptionsComponentImpl);
  }
}

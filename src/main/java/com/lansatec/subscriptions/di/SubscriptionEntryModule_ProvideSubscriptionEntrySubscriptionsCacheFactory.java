/*
 * Hands out a new SubscriptionEntrySubscriptionsCache on every get(), built with no dependencies,
 * so two calls return two distinct caches.
 */
package com.lansatec.subscriptions.di;

import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache;

import dagger.internal.Factory;

public final class SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory
        implements Factory<SubscriptionEntrySubscriptionsCache> {
    @Override
    public SubscriptionEntrySubscriptionsCache get() {
        return new SubscriptionEntrySubscriptionsCache();
    }

  /**
   * The factory holds no state, so this static create simply returns a fresh factory each time.
   */
  public static SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory create() {
    return new SubscriptionEntryModule_ProvideSubscriptionEntrySubscriptionsCacheFactory();
  }
}

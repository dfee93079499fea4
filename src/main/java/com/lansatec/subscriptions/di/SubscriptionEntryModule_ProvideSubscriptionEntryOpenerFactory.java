/*
 * Exposes a SubscriptionEntryOpenerImpl built elsewhere by returning whatever implProvider gives,
 * without creating anything itself.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.entry.SubscriptionEntryOpenerImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory implements
        Factory<SubscriptionEntryOpenerImpl> {
    public final Provider<SubscriptionEntryOpenerImpl> implProvider;

    public SubscriptionEntryModule_ProvideSubscriptionEntryOpenerFactory(
            SubscriptionEntryModule module,
            Provider<SubscriptionEntryOpenerImpl> implProvider) {
        this.implProvider = implProvider;
    }

    @Override
    public SubscriptionEntryOpenerImpl get() {
        // Whether callers share one opener depends on how implProvider is scoped, because this
        // factory adds no caching of its own.
        return this.implProvider.get();
    }
}

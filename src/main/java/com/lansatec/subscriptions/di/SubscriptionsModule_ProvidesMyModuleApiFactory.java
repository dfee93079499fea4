/*
 * Builds the subscriptions API in three steps. It takes the dependencies from its provider,
 * initializes the shared SubscriptionsContainer singleton with them, and returns what the
 * container provides, cast to SubscriptionsApi.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.SubscriptionsApi;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsModule_ProvidesMyModuleApiFactory implements Factory {
    public final Provider<SubscriptionsDependencies> dependenciesProvider;

    public SubscriptionsModule_ProvidesMyModuleApiFactory(Provider<SubscriptionsDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        SubscriptionsDependencies dependencies = dependenciesProvider.get();
        DoubleCheckContainer container = SubscriptionsContainer.INSTANCE;
        // init must precede provide. Every get() call runs init again on the same singleton.
        container.init(dependencies);
        return (SubscriptionsApi) container.provide();
    }
}

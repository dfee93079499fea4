/*
 * Exposes the module API as SubscriptionsApi by taking whatever the module API factory returns and
 * casting it.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.SubscriptionsApi;

import dagger.internal.Factory;

public final class SubscriptionsModule_ProvidesIntoMapFactory implements Factory<SubscriptionsApi> {
    public final SubscriptionsModule_ProvidesMyModuleApiFactory apiProvider;
    public SubscriptionsModule_ProvidesIntoMapFactory(SubscriptionsModule_ProvidesMyModuleApiFactory implProvider) {
        this.apiProvider = implProvider;
    }

    @Override
    public SubscriptionsApi get() {
        // The cast throws ClassCastException if the returned object does not implement
        // SubscriptionsApi.
        return (SubscriptionsApi) apiProvider.get();
    }
}

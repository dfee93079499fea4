/*
 * Supplies the subscriptions sub-component factory by delegating to the held object and casting
 * its result to that factory type.
 */
package com.lansatec.subscriptions.di.subscriptions;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1;
import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsSubComponentFactory;

import dagger.internal.Factory;

public final class SubscriptionsViewModule_ProvideSubComponentFactoryFactory implements Factory {
    public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1 factoryProvider;

    public SubscriptionsViewModule_ProvideSubComponentFactoryFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the delegate returns any other type.
        return (DaggerSubscriptionsComponent$SubscriptionsSubComponentFactory) factoryProvider.get();
    }
}

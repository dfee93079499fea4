/*
 * Creates a SubscriptionsNavigator from the Android navigation object and a router supplier. The
 * supplier resolves the router on use rather than at construction, so a router wired through a
 * DelegateFactory can still have its delegate set after the navigator exists.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.SubscriptionsNavigator;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.subscriptions.api.SubscriptionsAndroidNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory implements Factory {
    public final Provider<SubscriptionsAndroidNavigation> androidNavigationProvider;

    public final Provider<Router> routerProvider;

    /**
     * The router comes first here but is assigned by name, so the field order does not matter.
     */
    public SubscriptionsNavigationModule_ProvideSubscriptionsNavigatorFactory(DelegateFactory routerProvider,
                                                                              Provider androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        SubscriptionsAndroidNavigation navigation = androidNavigationProvider.get();
        // The router is resolved lazily through its provider.
        Provider<Router> routerProvider = this.routerProvider;
        // The lambda captures the provider rather than its value. Each call by the navigator
        // fetches the router anew and only at that moment.
        return new SubscriptionsNavigator(navigation, () -> routerProvider.get());
    }
}

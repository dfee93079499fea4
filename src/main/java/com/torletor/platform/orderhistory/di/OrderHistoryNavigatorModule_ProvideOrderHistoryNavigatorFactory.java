/*
 * Wraps the Android navigation for order history into an OrderHistoryNavigator. It fetches the
 * navigation from its provider on each get call and builds a fresh navigator around it.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.OrderHistoryNavigator;
import com.torletor.platform.orderhistory.api.OrderHistoryAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory implements Factory {
    public final Provider<OrderHistoryAndroidNavigation> androidNavigationProvider;

    public OrderHistoryNavigatorModule_ProvideOrderHistoryNavigatorFactory(Provider<OrderHistoryAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryAndroidNavigation orderHistoryAndroidNavigation = androidNavigationProvider.get();
        // Throws NullPointerException before the navigator is built if the provider returned null.
        orderHistoryAndroidNavigation.getClass();
        return new OrderHistoryNavigator(orderHistoryAndroidNavigation);
    }
}

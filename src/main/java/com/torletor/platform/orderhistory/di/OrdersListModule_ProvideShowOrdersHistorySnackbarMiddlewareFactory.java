/*
 * Builds the snackbar middleware for the order-history list around the global snackbar notificator
 * from the dependencies bundle, one new instance per get call.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrdersListModule_ProvideShowOrdersHistorySnackbarMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrdersListModule_ProvideShowOrdersHistorySnackbarMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // Stops with NullPointerException if the provider hands back null.
        dependencies.getClass();
        return new ShowOrdersHistorySnackbarMiddleware(dependencies.getGlobalSnackbarNotificator());
    }
}

/*
 * Builds the next-page orders middleware from the dependencies bundle. It uses fewer collaborators
 * than the first-page middleware: no order repository, analytics, addresses service or stores
 * legend source, and only the newOrderRate toggle result.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.orderhistory.mvi.middleware.GetNextPageOrdersMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrdersListModule_ProvideGetNextPageOrdersMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrdersListModule_ProvideGetNextPageOrdersMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // Throws NullPointerException here if the bundle provider yields null, before any getter
        // is called.
        dependencies.getClass();
        return new GetNextPageOrdersMiddleware(dependencies.getDispatchers(), dependencies.getOrderHistoryRepository(), dependencies.getLogger(), dependencies.getWillBeSoonRepository(), dependencies.getOrderHistoryTabDataSource(), dependencies.getRateRepository(), dependencies.getTogglesRepository().newOrderRate(), new CartErrorTextFormatter(dependencies.getContext()));
    }
}

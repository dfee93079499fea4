/*
 * Builds the middleware that loads the first page of orders, drawing every collaborator from the
 * dependencies bundle on each get call.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrdersListModule_ProvideGetFirstPageOrdersMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrdersListModule_ProvideGetFirstPageOrdersMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        dependencies.getClass();
        // The toggles repository is queried twice, for newOrderRate and newPurchaseRate, and only
        // those results reach the middleware, not the repository itself. A fresh
        // CartErrorTextFormatter is bound to the bundle's context.
        return new GetFirstPageOrdersMiddleware(dependencies.getDispatchers(), dependencies.getOrderHistoryRepository(), dependencies.getOrderRepository(), dependencies.getLogger(), dependencies.getOrderHistoryAnalytics(), dependencies.getWillBeSoonRepository(), dependencies.getAddressesService(), dependencies.getOrderHistoryTabDataSource(), dependencies.getRateRepository(), dependencies.getTogglesRepository().newOrderRate(), dependencies.getTogglesRepository().newPurchaseRate(), dependencies.getStoresLegendDataSource(), new CartErrorTextFormatter(dependencies.getContext()));
    }
}

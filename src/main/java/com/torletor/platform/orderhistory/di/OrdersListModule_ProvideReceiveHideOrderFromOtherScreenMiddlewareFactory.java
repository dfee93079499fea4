/*
 * Creates the middleware that reacts to orders hidden on another screen, giving it only the
 * hidden-orders data source from the dependencies bundle. A new middleware is built on each get
 * call.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.ReceiveHideOrderFromOtherScreenMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrdersListModule_ProvideReceiveHideOrderFromOtherScreenMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrdersListModule_ProvideReceiveHideOrderFromOtherScreenMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // A null bundle fails here with NullPointerException.
        dependencies.getClass();
        return new ReceiveHideOrderFromOtherScreenMiddleware(dependencies.getHiddenOrdersDataSource());
    }
}

/*
 * Creates a HideOrderMiddleware on each get call from three bundle values: the dispatchers, the
 * order repository and the logger.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.HideOrderMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrdersListModule_ProvideHideOrderMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrdersListModule_ProvideHideOrderMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // Throws NullPointerException right away if the dependencies bundle is null.
        dependencies.getClass();
        return new HideOrderMiddleware(dependencies.getDispatchers(), dependencies.getOrderRepository(), dependencies.getLogger());
    }
}

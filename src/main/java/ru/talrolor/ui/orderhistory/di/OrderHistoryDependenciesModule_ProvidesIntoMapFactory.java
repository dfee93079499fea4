/*
 * Forwards the order-history API into a map binding by returning exactly what the API factory's
 * get() returns, with no wrapping or caching of its own.
 */
package ru.talrolor.ui.orderhistory.di;

import dagger.internal.Factory;

public final class OrderHistoryDependenciesModule_ProvidesIntoMapFactory implements Factory {
    public final OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory apiProvider;

    public OrderHistoryDependenciesModule_ProvidesIntoMapFactory(OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return apiProvider.get();
    }
}

/*
 * Produces the order-history API by passing the dependencies to the shared OrderHistoryContainer
 * INSTANCE and then asking that container for the API. The container is shared state, so every
 * call re-initializes the same object before providing.
 */
package ru.talrolor.ui.orderhistory.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.orderhistory.di.OrderHistoryContainer;
import com.torletor.platform.orderhistory.di.OrderHistoryDependencies;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory
        implements Factory {
    /**
     * Filled from the dependencies factory, which yields the OrderHistoryDependencies passed to
     * init below.
     */
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public OrderHistoryDependenciesModule_ProvidesOrderHistoryApiFactory(
            OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory dependenciesProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // The shared container has to be initialised with the dependencies before it can provide the API
        DoubleCheckContainer container = OrderHistoryContainer.INSTANCE;
        // init runs on every get(), not only the first, so how repeated initialization is handled
        // is left to the container.
        container.init(dependencies);
        return container.provide();
    }
}

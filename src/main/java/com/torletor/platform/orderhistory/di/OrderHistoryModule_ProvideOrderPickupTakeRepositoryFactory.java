/*
 * Supplies the pickup repository for order history from the dependencies bundle's dispatchers and
 * cart Jrpc net interface, building a new repository on each get call.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.repository.OrderPickupTakeRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class OrderHistoryModule_ProvideOrderPickupTakeRepositoryFactory implements Factory {
    public final InstanceFactory dependenciesProvider;

    public OrderHistoryModule_ProvideOrderPickupTakeRepositoryFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = (OrderHistoryDependencies) dependenciesProvider.get();
        // Throws NullPointerException at once if the bundle is null.
        dependencies.getClass();
        return new OrderPickupTakeRepository(dependencies.getDispatchers(), dependencies.getCartJrpcNetInterface());
    }
}

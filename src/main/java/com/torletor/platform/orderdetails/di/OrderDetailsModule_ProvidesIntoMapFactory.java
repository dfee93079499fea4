/*
 * Provides the order-details API for a map binding by fetching it from the API provider on each
 * get, rejecting null with NullPointerException and otherwise returning the same object unchanged.
 */
package com.torletor.platform.orderdetails.di;

import com.torletor.platform.orderdetails.api.OrderDetailsApi;

import java.util.Objects;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderDetailsModule_ProvidesIntoMapFactory implements Factory {
    public final Provider<OrderDetailsApi> apiProvider;

    public OrderDetailsModule_ProvidesIntoMapFactory(OrderDetailsModule orderDetailsModule, OrderDetailsModule_ProvidesOrderDetailsApiFactory provider) {
        this.apiProvider = provider;
    }

    @Override
    public final Object get() {
        OrderDetailsApi api = this.apiProvider.get();
        Objects.requireNonNull(api);
        return api;
    }
}

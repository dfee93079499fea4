/*
 * Creates the middleware that handles payment method results, wiring in the payment method result
 * data source from the dependencies bundle. Each get call builds a new instance.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.PaymentMethodResultMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentModule_ProvidePaymentMethodResultMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public PaymentModule_ProvidePaymentMethodResultMiddlewareFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // Throws NullPointerException here if the bundle provider returns null.
        dependencies.getClass();
        return new PaymentMethodResultMiddleware(dependencies.getPaymentMethodResultDataSource());
    }
}

/*
 * Provides a new InitialMiddleware on each get call; the factory holds no state, so the single
 * instance in InstanceHolder is enough.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.InitialMiddleware;

import dagger.internal.Factory;

public final class OrdersListModule_ProvideInitialMiddlewareFactory implements Factory {

    /**
     * INSTANCE is initialized lazily, on first access.
     */
    public static final class InstanceHolder {
        public static final OrdersListModule_ProvideInitialMiddlewareFactory INSTANCE = new OrdersListModule_ProvideInitialMiddlewareFactory();
    }

    @Override
    public final Object get() {
        return new InitialMiddleware();
    }
}

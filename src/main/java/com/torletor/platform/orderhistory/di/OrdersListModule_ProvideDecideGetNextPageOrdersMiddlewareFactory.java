/*
 * Provides a new DecideGetNextPageOrdersMiddleware on each get call; it needs no dependencies, so
 * one factory instance is enough.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.DecideGetNextPageOrdersMiddleware;

import dagger.internal.Factory;

public final class OrdersListModule_ProvideDecideGetNextPageOrdersMiddlewareFactory implements Factory {

    /**
     * The holder class means INSTANCE is created only on first access, under the JVM's
     * class-initialization rules.
     */
    public static final class InstanceHolder {
        public static final OrdersListModule_ProvideDecideGetNextPageOrdersMiddlewareFactory INSTANCE = new OrdersListModule_ProvideDecideGetNextPageOrdersMiddlewareFactory();
    }

    @Override
    public final Object get() {
        return new DecideGetNextPageOrdersMiddleware();
    }
}

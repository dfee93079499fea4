package com.torletor.platform.orderhistory.di;

import dagger.internal.Factory;

public final class OrderHistoryModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl$1 factoryProvider;

    public OrderHistoryModule_ProvidesSubComponentFactoryFactory(DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Delegates to the component's factory provider and casts; a result of another type throws
        // ClassCastException here.
        return (DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory) factoryProvider.get();
    }
}

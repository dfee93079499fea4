package com.torletor.platform.orderhistory.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider<DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory> factoryProvider;

    public OrderHistoryModule_ProvidesSubComponentFactoryFactory(Provider<DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Delegates to the component's factory provider and casts; a result of another type throws
        // ClassCastException here.
        return (DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory) factoryProvider.get();
    }
}

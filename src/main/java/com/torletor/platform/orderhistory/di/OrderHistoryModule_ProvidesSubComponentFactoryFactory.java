/*
 * Exposes the order-history subcomponent factory as a binding by handing back whatever the wrapped
 * provider yields, unchanged; nothing is constructed here.
 */
package com.torletor.platform.orderhistory.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryModule_ProvidesSubComponentFactoryFactory implements Factory {
    /**
     * Source of the subcomponent factory; get delegates to it on every call.
     */
    public final Provider<DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory> factoryProvider;

    public OrderHistoryModule_ProvidesSubComponentFactoryFactory(Provider<DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return factoryProvider.get();
    }
}

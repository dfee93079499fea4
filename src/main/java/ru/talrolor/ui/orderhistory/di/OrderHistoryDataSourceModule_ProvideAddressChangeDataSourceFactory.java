/*
 * Supplies an AddressChangeDataSource that needs no dependencies, constructing a new one on each
 * get(). The factory itself is stateless and shared through a single holder instance.
 */
package ru.talrolor.ui.orderhistory.di;

import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;

import dagger.internal.Factory;

public final class OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory implements Factory {
    @Override
    public final Object get() {
        return new AddressChangeDataSource();
    }

    /**
     * Class initialization creates the single INSTANCE lazily, on first access to this holder.
     */
    public static final class InstanceHolder {
        public static final OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory INSTANCE = new OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory();
    }
}

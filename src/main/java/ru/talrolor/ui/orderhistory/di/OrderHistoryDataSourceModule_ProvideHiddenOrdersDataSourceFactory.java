/*
 * Supplies a HiddenOrdersDataSource that takes no dependencies, with a new one built on each
 * get(). The stateless factory is reused through one static holder instance.
 */
package ru.talrolor.ui.orderhistory.di;

import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;

import dagger.internal.Factory;

public final class OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory implements Factory {
    @Override
    public final Object get() {
        return new HiddenOrdersDataSource();
    }

    /**
     * The JVM initializes this holder only when INSTANCE is first read, so the factory is created
     * on demand.
     */
    public static final class InstanceHolder {
        public static final OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory INSTANCE = new OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory();
    }
}

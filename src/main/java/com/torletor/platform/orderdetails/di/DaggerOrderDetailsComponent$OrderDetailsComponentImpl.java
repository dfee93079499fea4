/*
 * Root component of the order-details feature: it keeps the shared feature dependencies and hands
 * out a cached sub-component factory and a fresh screen object. The factory provider is built from
 * a StringUtil and a provider that creates sub-component factories pointing back at this
 * component, whose dependencies field every sub-component later reads.
 */
package com.torletor.platform.orderdetails.di;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.torletor.platform.orderdetails.OrderDetailsApiAndroid;
import com.torletor.platform.orderdetails.api.OrderDetailsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerOrderDetailsComponent$OrderDetailsComponentImpl implements OrderDetailsApiAndroid {
    public final DaggerOrderDetailsComponent$OrderDetailsComponentImpl orderDetailsComponentImpl = this;
    public final Provider<OrderDetailsComponent.Factory> provideSubComponentFactoryProvider;
    public final InstanceFactory orderDetailsDependenciesProvider;

    public DaggerOrderDetailsComponent$OrderDetailsComponentImpl(StringUtil stringUtil, OrderDetailsDependencies orderDetailsDependenciesProvider) {
        DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1 subComponentFactoryProvider = new DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1(this);
        // DoubleCheck caches the first result, so every call to getOrderDetailsComponentFactory
        // returns the same factory.
        this.provideSubComponentFactoryProvider = DoubleCheck.provider(new OrderDetailsViewModule_ProvideSubComponentFactoryFactory(stringUtil, subComponentFactoryProvider));
        this.orderDetailsDependenciesProvider = (InstanceFactory) InstanceFactory.create(orderDetailsDependenciesProvider);
    }

    @Override
    public final OrderDetailsComponent.Factory getOrderDetailsComponentFactory() {
        return this.provideSubComponentFactoryProvider.get();
    }

    @Override
    public final OrderDetailsScreenImpl getScreen() {
        // Not cached: each call makes a new screen object.
        return new OrderDetailsScreenImpl();
    }
}

/*
 * Exposes the zoo all-coupons subcomponent factory by delegating each get call to the factory
 * holder given at construction.
 */
package com.lansatec.clubs.di.zooallcoupons;

import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl$2;
import com.lansatec.clubs.di.DaggerClubsComponent$ZooAllCouponsSubComponentFactory;

import dagger.internal.Factory;

/**
 * A {@link Factory} that creates {@link DaggerClubsComponent$ZooAllCouponsSubComponentFactory}.
 */
public final class ZooAllCouponsModule_ProvideSubComponentFactoryFactory implements Factory {
    public final DaggerClubsComponent$ClubsComponentImpl$2 factoryProvider;

    public ZooAllCouponsModule_ProvideSubComponentFactoryFactory
            (DaggerClubsComponent$ClubsComponentImpl$2
                     factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The cast narrows the holder's result to the subcomponent factory type. A result of any
        // other type would make this call throw ClassCastException.
        return (DaggerClubsComponent$ZooAllCouponsSubComponentFactory) factoryProvider.get();
    }
}

/*
 * Hands out the all-coupons subcomponent factory by delegating to the stored provider and casting
 * its result.
 */
package com.torletor.platform.coupons.di.allcoupons;

import com.torletor.platform.coupons.di.DaggerCouponsComponent$AllCouponsSubComponentFactory;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl$1;

import dagger.internal.Factory;

public final class AllCouponsViewModule_ProvideSubComponentFactoryFactory implements Factory {

    public final DaggerCouponsComponent$CouponsComponentImpl$1 factoryProvider;

    public AllCouponsViewModule_ProvideSubComponentFactoryFactory(
            DaggerCouponsComponent$CouponsComponentImpl$1 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Every call delegates, so whether the same factory object comes back each time depends on
        // the stored provider; a result of another type fails the cast with ClassCastException.
        return (DaggerCouponsComponent$AllCouponsSubComponentFactory) factoryProvider.get();
    }
}

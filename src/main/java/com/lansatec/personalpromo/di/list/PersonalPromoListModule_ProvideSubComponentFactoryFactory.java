/*
 * Returns a subcomponent factory taken from a wrapped provider, with the constructor deciding
 * which kind: the personal-promo list component factory or the repeat-payment subcomponent
 * factory. classId is fixed at construction and selects the cast applied in get.
 */
package com.lansatec.personalpromo.di.list;

import com.lansatec.personalpromo.list.PersonalPromoListComponent;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$12;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalPromoListModule_ProvideSubComponentFactoryFactory implements Factory {

    // 0: personal promo list subcomponent factory, 1: repeat payment subcomponent factory
    public final int classId;
    public final Provider factoryProvider;

    public PersonalPromoListModule_ProvideSubComponentFactoryFactory(Provider factoryProvider) {
        classId = 0;
        this.factoryProvider = factoryProvider;
    }

    public PersonalPromoListModule_ProvideSubComponentFactoryFactory(
            RepeatPaymentModule module,
            DaggerCartComponent$CartComponentImpl$12 factoryProvider) {
        // The module parameter is accepted but not kept.
        classId = 1;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        int id = classId;
        Provider factoryProvider = this.factoryProvider;
        switch (id) {
            case 0:
                return (PersonalPromoListComponent.Factory) factoryProvider.get();
            // Every classId other than 0 takes this branch, which first casts the stored provider
            // to the cart provider type and then calls get on it.
            default:
                return (RepeatPaymentModule.RepeatPaymentSubComponent.Factory)
                    ((DaggerCartComponent$CartComponentImpl$12) factoryProvider).get();
        }
    }
}

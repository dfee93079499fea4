/*
 * Serves one of two unrelated objects, chosen by which constructor was used: a personal-promo
 * analytics wrapper built from the dependencies bundle, or the order-checklist subcomponent
 * factory handed out by a cart component provider. The classId set at construction drives the
 * switch in get and does not change afterwards.
 */
package com.lansatec.personalpromo.di.list;

import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$17;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PersonalPromoListInteractorModule_ProvideAnalyticsFactory implements Factory {

    // 0: provides PersonalPromoAnalytics, 1: provides the order checklist subcomponent factory
    public final int classId;
    public final Provider dependenciesProvider;

    public PersonalPromoListInteractorModule_ProvideAnalyticsFactory(InstanceFactory dependenciesProvider) {
        classId = 0;
        this.dependenciesProvider = dependenciesProvider;
    }

    public PersonalPromoListInteractorModule_ProvideAnalyticsFactory(
        OrderChecklistModule module,
        DaggerCartComponent$CartComponentImpl$17 dependenciesProvider
    ) {
        // The module argument is not stored; only the cart provider is kept, and get later casts
        // the field back to that type.
        classId = 1;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        int id = classId;
        javax.inject.Provider dependenciesProvider = this.dependenciesProvider;
        switch (id) {
            case 0: {
                PersonalPromoDependencies dependencies = (PersonalPromoDependencies) dependenciesProvider.get();
                // Each call wraps the analytics object exposed by the dependencies bundle in a new
                // PersonalPromoAnalytics.
                return new PersonalPromoAnalytics(dependencies.getAnalytics());
            }
            default:
                return (OrderChecklistModule.OrderChecklistSubComponent.Factory)
                    ((DaggerCartComponent$CartComponentImpl$17) dependenciesProvider).get();
        }
    }

}

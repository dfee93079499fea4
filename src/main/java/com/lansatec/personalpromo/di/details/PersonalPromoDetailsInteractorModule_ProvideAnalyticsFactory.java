/*
 * One factory class serves two bindings, chosen by classId. With id 0 it turns the personal promo
 * dependency bundle into a PersonalPromoAnalytics. With id 1 it forwards to a cart component
 * provider that yields a pickup location subcomponent factory. The constructor used fixes the id,
 * and get() switches on it.
 */
package com.lansatec.personalpromo.di.details;

import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$18;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PersonalPromoDetailsInteractorModule_ProvideAnalyticsFactory implements Factory {
    // Selects which of the two merged factories this instance acts as
    public final int classId;
    public final Provider dependenciesProvider;

    public PersonalPromoDetailsInteractorModule_ProvideAnalyticsFactory(InstanceFactory dependenciesProvider) {
        classId = 0;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        int id = classId;
        javax.inject.Provider dependenciesProvider = this.dependenciesProvider;
        switch (id) {
            case 0:
                {
                    PersonalPromoDependencies dependencies = (PersonalPromoDependencies) dependenciesProvider.get();
                    // A null bundle fails here with a NullPointerException before analytics is
                    // read; each call wraps the bundle's analytics in a new
                    // PersonalPromoAnalytics.
                    dependencies.getClass();
                    return new PersonalPromoAnalytics(dependencies.getAnalytics());
                }
            default:
                // Any id other than 0 lands here, and the cast to the cart component type holds
                // for instances made by the second constructor.
                return (FindPickupLocationModule.FindPickupLocationSubComponent.Factory) ((DaggerCartComponent$CartComponentImpl$18) dependenciesProvider)
                        .get();
        }
    }

    public PersonalPromoDetailsInteractorModule_ProvideAnalyticsFactory(FindPickupLocationModule module,
            DaggerCartComponent$CartComponentImpl$18 dependenciesProvider) {
        classId = 1;
        this.dependenciesProvider = dependenciesProvider;
    }
}
